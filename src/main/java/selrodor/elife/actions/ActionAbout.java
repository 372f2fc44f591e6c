/*
 * Menu action that opens the about dialog over the parent frame when triggered.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

import selrodor.elife.gui.DiaAbout;

public class ActionAbout extends MenuAction {
  public ActionAbout() {super("about");}
  public void actionPerformed(ActionEvent e){
    new DiaAbout(parent).show();
  }
}
