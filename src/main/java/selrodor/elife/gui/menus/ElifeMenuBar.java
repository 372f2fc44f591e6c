/*
 * Builds the main menu bar with four menus (Fichier, Edition, Recherche, Elife) whose items are
 * public static fields, so any code can reach the same item objects through the class. The
 * constructor sets up those shared items in a fixed order: disable Undo/Redo, set accelerators,
 * attach listeners fetched from Elife.getAction by key, add the items and separators to the menus,
 * then fill the Récents submenu. loadRecents can also be called on its own to rebuild that submenu
 * from the recent.N properties. It clears the submenu first, so calling it again does not pile up
 * entries.
 */
package selrodor.elife.gui.menus;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import selrodor.elife.Elife;
import selrodor.elife.Utilities;

public class ElifeMenuBar extends JMenuBar {

  // Menu FICHIERS
  public static final ElifeMenuItem mnuItemNew = new ElifeMenuItem(
      "Nouveau", Utilities.getIcon("images/icon_new_s24.gif", Elife.class), KeyEvent.VK_N);
  public static final ElifeMenuItem mnuItemOpen = new ElifeMenuItem(
      "Ouvrir", Utilities.getIcon("images/icon_open_s24.gif", Elife.class), KeyEvent.VK_O);
  /**
   * Submenu with no fixed items; its contents are replaced each time loadRecents runs.
   */
  public static final ElifeMenu mnuRecents = new ElifeMenu("Récents", KeyEvent.VK_R);
  /**
   * This item goes directly into Fichier, not inside Récents, so clearing the submenu in
   * loadRecents leaves it in place.
   */
  public static final ElifeMenuItem mnuItemClearRecents = new ElifeMenuItem("Effacer Récents");
  public static final ElifeMenuItem mnuItemClose = new ElifeMenuItem(
      "Fermer", Utilities.getIcon("images/icon_close_s24.gif", Elife.class), KeyEvent.VK_F);
  public static final ElifeMenuItem mnuItemCloseAll = new ElifeMenuItem("Fermer Tous");
  public static final ElifeMenuItem mnuItemSave = new ElifeMenuItem(
      "Enregistrer", Utilities.getIcon("images/icon_save_s24.gif", Elife.class), KeyEvent.VK_E);
  public static final ElifeMenuItem mnuItemSaveAs = new ElifeMenuItem(
      "Enregistrer Sous", Utilities.getIcon("images/icon_saveas_s24.gif", Elife.class), KeyEvent.VK_S);
  public static final ElifeMenuItem mnuItemSaveAll = new ElifeMenuItem(
      "Enregistrer Tous", Utilities.getIcon("images/icon_saveall_s24.gif", Elife.class), KeyEvent.VK_T);
  public static final ElifeMenuItem mnuItemExit = new ElifeMenuItem(
      "Quitter", KeyEvent.VK_Q);
  // Menu EDITION
  public static final ElifeMenuItem mnuItemUndo = new ElifeMenuItem(
      "Annuler", Utilities.getIcon("images/icon_undo_s24.gif", Elife.class), KeyEvent.VK_A);
  public static final ElifeMenuItem mnuItemRedo = new ElifeMenuItem(
      "Rétablir", Utilities.getIcon("images/icon_redo_s24.gif", Elife.class), KeyEvent.VK_R);
  public static final ElifeMenuItem mnuItemCopy = new ElifeMenuItem(
      "Copier", Utilities.getIcon("images/icon_copy_s24.gif", Elife.class), KeyEvent.VK_C);
  public static final ElifeMenuItem mnuItemCut = new ElifeMenuItem(
      "Couper", Utilities.getIcon("images/icon_cut_s24.gif", Elife.class), KeyEvent.VK_U);
  public static final ElifeMenuItem mnuItemPaste = new ElifeMenuItem(
      "Coller", Utilities.getIcon("images/icon_paste_s24.gif", Elife.class), KeyEvent.VK_O);
  public static final ElifeMenuItem mnuItemSelectAll = new ElifeMenuItem("Sélectioner Tout");
  // Menu RECHERCHE
  public static final ElifeMenuItem mnuItemFind = new ElifeMenuItem(
      "Rechercher...", Utilities.getIcon("images/icon_find_s24.gif", Elife.class), KeyEvent.VK_R);
  public static final ElifeMenuItem mnuItemReplace = new ElifeMenuItem(
      "Remplacer...", Utilities.getIcon("images/icon_replace_s24.gif", Elife.class), KeyEvent.VK_E);
  public static final ElifeMenuItem mnuItemFindNext = new ElifeMenuItem(
      "Rechercher Suivant", Utilities.getIcon("images/icon_findagain_s24.gif", Elife.class), KeyEvent.VK_S);
  public static final ElifeMenuItem mnuItemGoto = new ElifeMenuItem(
      "Aller Ligne...", Utilities.getIcon("images/icon_goto_s24.gif", Elife.class), KeyEvent.VK_L);
  // Menu ELIFE
  public static final ElifeMenuItem mnuItemAbout = new ElifeMenuItem(
      "A propos...", Utilities.getIcon("images/icon_about_s24.gif", Elife.class), KeyEvent.VK_A);
  /**
   * These check-box items start checked because ElifeCheckBoxMenuItem passes true as the selected
   * state; the F7, F8 and F9 accelerators set below click them, which toggles that state.
   */
  public static final ElifeCheckBoxMenuItem mnuItemExplorer = new ElifeCheckBoxMenuItem(
      "Explorateur");
  public static final ElifeMenuItem mnuItemOptions = new ElifeMenuItem(
      "Options", Utilities.getIcon("images/icon_options_s24.gif", Elife.class), KeyEvent.VK_O);
  public static final ElifeCheckBoxMenuItem mnuItemToolbar = new ElifeCheckBoxMenuItem(
      "Barre d'outils");
  public static final ElifeCheckBoxMenuItem mnuItemStatusbar = new ElifeCheckBoxMenuItem(
      "Barre de status");
  public static final ElifeMenuItem mnuItemDoc = new ElifeMenuItem(
      "Documentation", Utilities.getIcon("images/icon_help_s24.gif", Elife.class), KeyEvent.VK_D);

  /**
   * Constructeur de la classe
   */
  public ElifeMenuBar() {
    super();

    // Désactive Undo et Redo.
    mnuItemUndo.setEnabled(false);
    // Undo and Redo start disabled, and nothing in this class enables them again.
    mnuItemRedo.setEnabled(false);

    // Création des menus

    JMenu mnuFiles = new ElifeMenu("Fichier", KeyEvent.VK_F);

    JMenu mnuEdit = new ElifeMenu("Edition", KeyEvent.VK_E);

    JMenu mnuSearch = new ElifeMenu("Recherche", KeyEvent.VK_R);

    // L is used as the mnemonic so that E stays with Edition; the four menu mnemonics F, E, R and
    // L are all distinct.
    JMenu mnuElife = new ElifeMenu("Elife", KeyEvent.VK_L);

    // Définit les accelerateurs
    mnuItemNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));
    mnuItemOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
    mnuItemClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK));
    mnuItemSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
    mnuItemExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK));

    mnuItemUndo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK));
    mnuItemRedo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK));
    mnuItemCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
    mnuItemCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK));
    mnuItemPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK));

    mnuItemFind.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK));
    mnuItemReplace.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
    // Find Next, About, Explorer, Toolbar, Status bar and Documentation use bare function keys,
    // with modifier 0 meaning no Ctrl.
    mnuItemFindNext.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
    mnuItemGoto.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK));

    mnuItemAbout.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
    mnuItemExplorer.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
    mnuItemToolbar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
    mnuItemStatusbar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
    mnuItemDoc.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));

    // Ajoute les écouteurs
    mnuItemNew.addActionListener(Elife.getAction("new"));
    // Each key is looked up in Elife's action table; ElifePopupMenu uses the same keys for its
    // matching items, so both menus trigger the same actions.
    mnuItemOpen.addActionListener(Elife.getAction("open"));
    mnuItemClearRecents.addActionListener(Elife.getAction("clearrecents"));
    mnuItemClose.addActionListener(Elife.getAction("close"));
    mnuItemCloseAll.addActionListener(Elife.getAction("closeall"));
    mnuItemSave.addActionListener(Elife.getAction("save"));
    mnuItemSaveAs.addActionListener(Elife.getAction("saveas"));
    mnuItemSaveAll.addActionListener(Elife.getAction("saveall"));
    mnuItemExit.addActionListener(Elife.getAction("exit"));

    mnuItemUndo.addActionListener(Elife.getAction("undo"));
    mnuItemRedo.addActionListener(Elife.getAction("redo"));
    mnuItemCut.addActionListener(Elife.getAction("cut"));
    mnuItemCopy.addActionListener(Elife.getAction("copy"));
    mnuItemPaste.addActionListener(Elife.getAction("paste"));
    mnuItemSelectAll.addActionListener(Elife.getAction("selectall"));

    mnuItemGoto.addActionListener(Elife.getAction("goto"));

    mnuItemFind.addActionListener(Elife.getAction("find"));
    mnuItemFindNext.addActionListener(Elife.getAction("findnext"));
    mnuItemReplace.addActionListener(Elife.getAction("replace"));

    mnuItemExplorer.addActionListener(Elife.getAction("explorer"));
    mnuItemAbout.addActionListener(Elife.getAction("about"));
    mnuItemOptions.addActionListener(Elife.getAction("options"));
    mnuItemToolbar.addActionListener(Elife.getAction("toolbar"));
    mnuItemStatusbar.addActionListener(Elife.getAction("statusbar"));
    mnuItemDoc.addActionListener(Elife.getAction("doc"));

    // Ajoute les items aux menus

    mnuFiles.add(mnuItemNew);
    mnuFiles.add(mnuItemOpen);
    // Récents sits as a cascading submenu between Ouvrir and Effacer Récents.
    mnuFiles.add(mnuRecents);
    mnuFiles.add(mnuItemClearRecents);
    // Flat mode uses the custom separator, drawn as a 1-pixel black line; otherwise the standard
    // separator is used. A new instance is created for each slot because a Swing component can
    // belong to only one container at a time.
    mnuFiles.add(Elife.isFlatMenus() ? new ElifeMenuSeparator()
                                     : new JPopupMenu.Separator());
    mnuFiles.add(mnuItemClose);
    mnuFiles.add(mnuItemCloseAll);
    mnuFiles.add(Elife.isFlatMenus() ? new ElifeMenuSeparator()
                                     : new JPopupMenu.Separator());
    mnuFiles.add(mnuItemSave);
    mnuFiles.add(mnuItemSaveAs);
    mnuFiles.add(mnuItemSaveAll);
    mnuFiles.add(Elife.isFlatMenus() ? new ElifeMenuSeparator()
                                     : new JPopupMenu.Separator());
    mnuFiles.add(mnuItemExit);

    mnuEdit.add(mnuItemUndo);
    mnuEdit.add(mnuItemRedo);
    mnuEdit.add(Elife.isFlatMenus() ? new ElifeMenuSeparator()
                                    : new JPopupMenu.Separator());
    mnuEdit.add(mnuItemCopy);
    mnuEdit.add(mnuItemCut);
    mnuEdit.add(mnuItemPaste);
    mnuEdit.add(Elife.isFlatMenus() ? new ElifeMenuSeparator()
                                    : new JPopupMenu.Separator());
    mnuEdit.add(mnuItemSelectAll);

    mnuSearch.add(mnuItemFind);
    mnuSearch.add(mnuItemReplace);
    mnuSearch.add(mnuItemFindNext);
    mnuSearch.add(mnuItemGoto);

    mnuElife.add(mnuItemExplorer);
    mnuElife.add(mnuItemToolbar);
    mnuElife.add(mnuItemStatusbar);
    mnuElife.add(Elife.isFlatMenus() ? new ElifeMenuSeparator()
                                     : new JPopupMenu.Separator());
    mnuElife.add(mnuItemOptions);
    mnuElife.add(mnuItemDoc);
    mnuElife.add(mnuItemAbout);

    // Menus appear on the bar from left to right in the order they are added.
    add(mnuFiles);
    add(mnuEdit);
    add(mnuSearch);
    add(mnuElife);

    // The submenu is filled last, after mnuRecents has already been added to Fichier.
    loadRecents();
  }

  /**
   * Charge les fichiers recent depuis les propriétés
   */
  public static void loadRecents() {
    // Old entries, including any earlier "Pas de fichiers récents" placeholder, are removed first
    // so that a reload does not duplicate them.
    mnuRecents.removeAll();

    int i = 0;
    // Seeded with a non-blank value so that the loop body runs at least once and reads recent.0.
    String currentfile = "none";

    // Reads recent.0, recent.1 and so on, and stops at the first key that is missing or blank
    // after trimming. A gap therefore hides every later key: with recent.0 and recent.2 set but
    // recent.1 blank, only recent.0 is listed.
    while ((currentfile != null) && !currentfile.trim().equals("")) {
      currentfile = Elife.getProperty("recent." + i);

      if ((currentfile != null) && !currentfile.trim().equals("")) {
        // The label is the untrimmed property value, and every entry shares the single "recent"
        // action, so only the label text tells the entries apart.
        ElifeMenuItem m = new ElifeMenuItem(currentfile);
        m.addActionListener(Elife.getAction("recent"));
        mnuRecents.add(m);
      }

      // i counts every key read, including the one that ended the loop.
      i++;
    }

    // i equals 1 exactly when recent.0 was missing or blank. For example, with recent.0 and
    // recent.1 set, i ends at 3; with nothing set, i ends at 1 and the disabled placeholder is
    // added.
    if (i == 1) {
      JMenuItem m = new ElifeMenuItem("Pas de fichiers récents");
      m.setEnabled(false);
      mnuRecents.add(m);
    }
  }
}
