/*
 * Menu action that selects all text through the tabbed pane's textSelectAll.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionSelectAll extends MenuAction {
  public ActionSelectAll() {super("selectall");}
  public void actionPerformed(ActionEvent e){
    parent.getTabbedPane().textSelectAll();
  }
}
