/*
 * Menu action that forwards a paste request to the parent frame's tabbed pane.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionPaste extends MenuAction {
  public ActionPaste() {super("paste");}
  public void actionPerformed(ActionEvent e){
    parent.getTabbedPane().paste();
  }
}
