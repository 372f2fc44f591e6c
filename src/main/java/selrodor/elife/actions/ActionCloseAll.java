/*
 * Menu action keyed "closeall" that calls supprAllTabs on the parent frame's tabbed pane.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionCloseAll extends MenuAction {
  public ActionCloseAll() {super("closeall");}
  public void actionPerformed(ActionEvent e){
    parent.getTabbedPane().supprAllTabs();
  }
}
