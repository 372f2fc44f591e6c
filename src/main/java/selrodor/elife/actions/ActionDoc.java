/*
 * Menu action that opens a new documentation browser window, built without the parent frame.
 */
package selrodor.elife.actions;

import java.awt.event.ActionEvent;

import selrodor.elife.gui.DocBrowser;

public class ActionDoc extends MenuAction {
  public ActionDoc() {super("doc");}
  public void actionPerformed(ActionEvent e){
    new DocBrowser().show();
  }
}
