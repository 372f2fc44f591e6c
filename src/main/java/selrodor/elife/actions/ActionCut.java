/*
 * Menu action that forwards a cut request to the parent frame's tabbed pane.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionCut extends MenuAction {
  public ActionCut() {super("cut");}
  public void actionPerformed(ActionEvent e){
    parent.getTabbedPane().cut();
  }
}
