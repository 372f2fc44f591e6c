/*
 * Menu action opening the find/replace dialog in replace mode, with all replace controls enabled.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

import selrodor.elife.gui.DiaFindReplace;

public class ActionReplace extends MenuAction {
  public ActionReplace() {super("replace");}
  public void actionPerformed(ActionEvent e){
    new DiaFindReplace(parent,DiaFindReplace.REPLACE);
  }
}
