/*
 * Fired from a combo box, whose selected string sets the syntax of the current tab's text area.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

public class ActionSyntax extends MenuAction {
  public ActionSyntax() {super("syntax");}
  public void actionPerformed(ActionEvent e){
    String select=(String)((JComboBox)e.getSource()).getSelectedItem();
    parent.getTabbedPane().getCurrentPanelText().getTextArea().changeSyntax(select);
  }
}
