/*
 * Menu action that opens a recent file in a new tab; the event's action command carries its path.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;
import java.io.File;

public class ActionRecent extends MenuAction {
  public ActionRecent() {super("recent");}
  public void actionPerformed(ActionEvent e){
    parent.getTabbedPane().addTab(new File(e.getActionCommand()));
  }
}
