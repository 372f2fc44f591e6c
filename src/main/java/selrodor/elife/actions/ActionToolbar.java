/*
 * Menu action that shows or hides the toolbar through the parent frame's hideOrShowToolbar.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionToolbar extends MenuAction {
  public ActionToolbar() {super("toolbar");}
  public void actionPerformed(ActionEvent e) {
    parent.hideOrShowToolbar();
  }
}
