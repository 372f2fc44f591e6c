/*
 * Check-box menu item that always starts checked (both constructors pass true to
 * JCheckBoxMenuItem) and gets a 2-pixel empty border when Elife reports flat menus, matching
 * ElifeMenuItem.
 */
package selrodor.elife.gui.menus;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.border.EmptyBorder;

import selrodor.elife.Elife;

public class ElifeCheckBoxMenuItem extends JCheckBoxMenuItem {

  public ElifeCheckBoxMenuItem(String text) {
    super(text, true);
    init();
  }

  public ElifeCheckBoxMenuItem(String text, int mnemonic) {
    super(text, true);
    setMnemonic(mnemonic);
    init();
  }

  private void init() {
    if (Elife.isFlatMenus()) {
      // On lui fout la meme marge qu'aux autres.
      setBorder(new EmptyBorder(2, 2, 2, 2));
    }
        
  }
}
