package selrodor.elife.gui.menus;

import javax.swing.JMenu;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import selrodor.elife.Elife;

/**
 * Menu of the menu bar. With flat menus it takes the same margin as ElifeMenuItem and its popup
 * the black line border of ElifePopupMenu.
 */
public class ElifeMenu extends JMenu {

  public ElifeMenu(String text, int mnemonic) {
    super(text);
    setMnemonic(mnemonic);
    init();
  }

  private void init() {
    if (Elife.isFlatMenus()) {
      setBorder(new EmptyBorder(2, 2, 2, 2));
      getPopupMenu().setBorder(LineBorder.createBlackLineBorder());
    }
  }
}
