/*
 * Menu item used by the menu bar and the popup menu: each constructor passes its arguments to
 * JMenuItem, then init adds a 2-pixel empty border when Elife reports flat menus, matching
 * ElifeCheckBoxMenuItem.
 */
package selrodor.elife.gui.menus;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.border.EmptyBorder;

import selrodor.elife.Elife;

public class ElifeMenuItem extends JMenuItem {

  public ElifeMenuItem(String text) {
    super(text);
    init();
  }

  public ElifeMenuItem(String text, ImageIcon icon) {
    super(text, icon);
    init();
  }

  public ElifeMenuItem(String text, ImageIcon icon, int mnemonic) {
    super(text, icon);
    setMnemonic(mnemonic);
    init();
  }

  public ElifeMenuItem(String text, int mnemonic) {
    // JMenuItem's (String, int) constructor treats the int as the mnemonic.
    super(text, mnemonic);
    init();
  }

  private void init() {
    if (Elife.isFlatMenus()) {
      setBorder(new EmptyBorder(2, 2, 2, 2));
    }
        
  }
}
