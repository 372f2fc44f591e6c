/*
 * Menu action that calls saveFileAs on the parent frame's tabbed pane.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionSaveAs extends MenuAction {
  public ActionSaveAs() {super("saveas");}
  public void actionPerformed(ActionEvent e){
    parent.getTabbedPane().saveFileAs();
  }
}
