/*
 * Context menu holding its own static set of text-only items. These are separate objects from
 * ElifeMenuBar's items but are wired to the same Elife.getAction keys, so both menus reach the
 * same actions. The constructor adds a black line border in flat mode, disables Undo/Redo, sets
 * accelerators and attaches listeners. It then adds the items in four groups split by separators:
 * undo/redo, clipboard, close/save, and search.
 */
package selrodor.elife.gui.menus;

import java.awt.event.KeyEvent;

import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.border.LineBorder;

import selrodor.elife.Elife;

public class ElifePopupMenu extends JPopupMenu {

  // Menu Popup
  public static final ElifeMenuItem mnuItemClose = new ElifeMenuItem(
      "Fermer", KeyEvent.VK_F);
  public static final ElifeMenuItem mnuItemSave = new ElifeMenuItem(
      "Enregistrer", KeyEvent.VK_E);
  public static final ElifeMenuItem mnuItemUndo = new ElifeMenuItem(
      "Annuler", KeyEvent.VK_A);
  public static final ElifeMenuItem mnuItemRedo = new ElifeMenuItem(
      "Rétablir", KeyEvent.VK_R);
  public static final ElifeMenuItem mnuItemCopy = new ElifeMenuItem(
      "Copier", KeyEvent.VK_C);
  public static final ElifeMenuItem mnuItemCut = new ElifeMenuItem(
      "Couper", KeyEvent.VK_U);
  public static final ElifeMenuItem mnuItemPaste = new ElifeMenuItem(
      "Coller", KeyEvent.VK_O);
  public static final ElifeMenuItem mnuItemSelectAll = new ElifeMenuItem(
      "Sélectioner tout");
  /**
   * One entry covers both search and replace; it is wired to the "replace" action and to Ctrl+R.
   */
  public static final ElifeMenuItem mnuItemReplace = new ElifeMenuItem(
      "Rechercher/Remplacer", KeyEvent.VK_M);
  public static final ElifeMenuItem mnuItemFindNext = new ElifeMenuItem(
      "Rechercher Suivant", KeyEvent.VK_S);
  public static final ElifeMenuItem mnuItemGoto = new ElifeMenuItem(
      "Aller Ligne...", KeyEvent.VK_L);

  public ElifePopupMenu() {
    super();

    // In flat mode the popup gets a black outline, matching the 1-pixel black separators used
    // inside it.
    if (Elife.isFlatMenus()) {
      // Ajoute une bordure
      setBorder(LineBorder.createBlackLineBorder());
    }
        
    // Désactive Undo et Redo.
    mnuItemUndo.setEnabled(false);
    // These are different objects from the menu bar's Undo/Redo, so they have to be disabled
    // separately here.
    mnuItemRedo.setEnabled(false);

    // Définit les accelerateurs
    mnuItemClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK));
    mnuItemSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));

    mnuItemUndo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK));
    mnuItemRedo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK));
    mnuItemCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
    mnuItemCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK));
    mnuItemPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK));

    mnuItemReplace.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
    // F3 with no modifier, the same key the menu bar's Find Next uses.
    mnuItemFindNext.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));

    // Ajoute les écouteurs
    mnuItemClose.addActionListener(Elife.getAction("close"));
    mnuItemSave.addActionListener(Elife.getAction("save"));
    mnuItemUndo.addActionListener(Elife.getAction("undo"));
    mnuItemRedo.addActionListener(Elife.getAction("redo"));
    mnuItemCut.addActionListener(Elife.getAction("cut"));
    mnuItemCopy.addActionListener(Elife.getAction("copy"));
    mnuItemPaste.addActionListener(Elife.getAction("paste"));
    mnuItemSelectAll.addActionListener(Elife.getAction("selectall"));

    mnuItemFindNext.addActionListener(Elife.getAction("findnext"));
    mnuItemReplace.addActionListener(Elife.getAction("replace"));

    add(mnuItemUndo);
    add(mnuItemRedo);
    // A new separator for each slot, chosen by the flat-menu setting just as in ElifeMenuBar.
    add(Elife.isFlatMenus() ? new ElifeMenuSeparator()
                            : new JPopupMenu.Separator());
    add(mnuItemCopy);
    add(mnuItemCut);
    add(mnuItemPaste);
    add(mnuItemSelectAll);
    add(Elife.isFlatMenus() ? new ElifeMenuSeparator()
                            : new JPopupMenu.Separator());
    add(mnuItemClose);
    add(mnuItemSave);
    add(Elife.isFlatMenus() ? new ElifeMenuSeparator()
                            : new JPopupMenu.Separator());
    add(mnuItemReplace);
    add(mnuItemFindNext);
  }
}
