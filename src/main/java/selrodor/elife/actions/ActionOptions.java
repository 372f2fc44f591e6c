/*
 * Menu action that shows the options dialog, created anew over the parent frame each time.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

import selrodor.elife.gui.DiaOptions;

public class ActionOptions extends MenuAction {
  public ActionOptions() {super("options");}
  public void actionPerformed(ActionEvent e){
    new DiaOptions(parent).show();
  }
}
