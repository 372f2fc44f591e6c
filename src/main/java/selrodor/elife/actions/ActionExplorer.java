/*
 * Menu action that shows or hides the file explorer through the parent frame.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionExplorer extends MenuAction {
  public ActionExplorer() {super("explorer");}
  public void actionPerformed(ActionEvent e){
    parent.hideOrShowFileExplorer();
  }
}
