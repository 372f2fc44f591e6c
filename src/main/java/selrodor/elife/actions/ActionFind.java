/*
 * Menu action opening the find/replace dialog in search-only mode, with the replace controls
 * disabled.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

import selrodor.elife.gui.DiaFindReplace;

public class ActionFind extends MenuAction {
  public ActionFind() {super("find");}
  public void actionPerformed(ActionEvent e){
    new DiaFindReplace(parent,DiaFindReplace.SEARCH);
  }
}
