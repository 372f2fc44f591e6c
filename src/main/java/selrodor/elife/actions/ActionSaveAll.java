/*
 * Menu action that calls saveAll on the parent frame's tabbed pane.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionSaveAll extends MenuAction {
  public ActionSaveAll() {super("saveall");}
  public void actionPerformed(ActionEvent e){
    parent.getTabbedPane().saveAll();
  }
}
