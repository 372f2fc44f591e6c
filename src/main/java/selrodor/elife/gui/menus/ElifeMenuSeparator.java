/*
 * Separator that swaps in ElifeMenuSeparatorUI: a static block registers that class name under its
 * own UI id, and updateUI asks UIManager for a delegate under that id.
 */
package selrodor.elife.gui.menus;

import javax.swing.JPopupMenu;
import javax.swing.UIManager;

public class ElifeMenuSeparator extends JPopupMenu.Separator {
  private static final String uiClassID = "ElifeMenuSeparatorUI";

  static {
    // This runs when the class loads, before any instance's constructor calls updateUI, so the
    // lookup finds the entry.
    UIManager.getDefaults().put(uiClassID,
            "selrodor.elife.gui.menus.ElifeMenuSeparatorUI");
  }

  public String getUIClassID()
  {
    return uiClassID;
  }

  public void updateUI()
  {
    setUI((ElifeMenuSeparatorUI) UIManager.getUI(this));
  }
}
