/*
 * Menu action that forwards a redo request to the parent frame's tabbed pane.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionRedo extends MenuAction {
  public ActionRedo() {super("redo");}
  public void actionPerformed(ActionEvent e){
    parent.getTabbedPane().redo();
  }
}
