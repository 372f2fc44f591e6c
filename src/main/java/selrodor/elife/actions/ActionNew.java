/*
 * Menu action that adds a new tab through the tabbed pane's addNewTab.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionNew extends MenuAction {
  public ActionNew() {super("new");}
  public void actionPerformed(ActionEvent e){
    parent.getTabbedPane().addNewTab();
  }
}
