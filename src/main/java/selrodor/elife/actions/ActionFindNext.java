/*
 * Menu action repeating the last search in the current tab from the caret, always ignoring case,
 * and offering to wrap to the top when nothing more is found.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import selrodor.elife.gui.ElifeTextArea;

public class ActionFindNext extends MenuAction {
  public ActionFindNext() {super("findnext");}
  public void actionPerformed(ActionEvent e){
    ElifeTextArea textArea=parent.getTabbedPane().getCurrentPanelText().getTextArea();
    String search=textArea.getFindPattern();
    // A null pattern means none has been stored yet, so there is nothing to repeat.
    if(search==null)
      return;
    if(!textArea.find(search,textArea.getCaretPosition(),true)){
      switch(JOptionPane.showConfirmDialog(null,"Voulez-vous recommencer la recherche au début du fichier ?","Elife",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)){
        case JOptionPane.YES_OPTION:
          textArea.setCaretPosition(0);
          actionPerformed(e);
          break;
        case JOptionPane.NO_OPTION:
          break;
        default:
          return;
      }
    }
  }
}
