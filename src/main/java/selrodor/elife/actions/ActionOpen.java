/*
 * Menu action that calls openFile on the parent frame's tabbed pane.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionOpen extends MenuAction {
  public ActionOpen() {super("open");}
  public void actionPerformed(ActionEvent e){
    parent.getTabbedPane().openFile();
  }
}
