/*
 * Menu action that closes the file in the currently selected tab of the parent's tabbed pane.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionClose extends MenuAction {
  public ActionClose() {super("close");}
  public void actionPerformed(ActionEvent e){
    parent.getTabbedPane().closeCurrentFile();
  }
}
