/*
 * Menu action that forwards a copy request to the parent frame's tabbed pane.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionCopy extends MenuAction {
  public ActionCopy() {super("copy");}
  public void actionPerformed(ActionEvent e){
    parent.getTabbedPane().copy();
  }
}
