/*
 * Menu action that asks for a line number and moves the current tab to that line.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

import selrodor.elife.Utilities;

public class ActionGoto extends MenuAction {
  public ActionGoto() {super("goto");}
  public void actionPerformed(ActionEvent e){
    String line=Utilities.showInputQuestion(parent,"Ligne numéro:","Aller Ligne...");
    if(line!=null){
      int ligne;
      // Any answer that does not parse as an integer is dropped silently.
      try{ligne=Integer.parseInt(line);}catch(Throwable t){return;}
      parent.getTabbedPane().gotoLine(ligne);
    }
  }
}
