/*
 * Menu action that shows or hides the status bar through the parent frame's hideOrShowStatusbar.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionStatusbar extends MenuAction {
  public ActionStatusbar() {super("statusbar");}
  public void actionPerformed(ActionEvent e) {
    parent.hideOrShowStatusbar();
  }
}
