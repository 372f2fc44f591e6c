/*
 * Menu action keyed "clearrecents" that empties the recent-files list through the static
 * Elife.clearRecents.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

import selrodor.elife.Elife;

public class ActionClearRecents extends MenuAction {
  public ActionClearRecents() {super("clearrecents");}
  public void actionPerformed(ActionEvent e) {
    Elife.clearRecents();
  }
}
