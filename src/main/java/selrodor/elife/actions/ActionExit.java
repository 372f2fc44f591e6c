/*
 * Menu action that hands exiting over to the parent frame's exit method.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

public class ActionExit extends MenuAction {
  public ActionExit() {super("exit");}
  public void actionPerformed(ActionEvent e){
    parent.exit();
  }
}
