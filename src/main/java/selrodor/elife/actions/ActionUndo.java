/*
 * Menu action that forwards an undo request to the parent frame's tabbed pane.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionUndo extends MenuAction {
  public ActionUndo() {super("undo");}
  public void actionPerformed(ActionEvent e){
    parent.getTabbedPane().undo();
  }
}
