/*
 * Menu action that saves the current tab's file through the tabbed pane's saveFile.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionSave extends MenuAction {
  public ActionSave() {super("save");}
  public void actionPerformed(ActionEvent e){
    parent.getTabbedPane().saveFile();
  }
}
