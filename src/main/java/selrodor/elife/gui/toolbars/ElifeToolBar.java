/*
 * Builds the main editor toolbar from one shared set of static command buttons and a syntax combo
 * box. The static block creates each component once, when the class loads, so every toolbar
 * instance works with the same button objects. The constructor disables Undo and Redo and hooks
 * each button to the action that Elife.getAction returns for its key. It then lays the buttons out
 * in a horizontal box, in file, edit, search and help groups split by separators, with the combo
 * pushed to the right edge.
 */
package selrodor.elife.gui.toolbars;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JToolBar;

import selrodor.elife.Elife;
import selrodor.elife.Utilities;
import selrodor.elife.gui.ElifeButton;

public final class ElifeToolBar extends JToolBar {

//  Commande Undo
public static final ElifeButton cmdUndo;
//  Commande Redo
public static final ElifeButton cmdRedo;
//  Commande Paste
public static final ElifeButton cmdPaste;
//  Commande New
public static final ElifeButton cmdNew;
//  Commande Open
public static final ElifeButton cmdOpen;
//  Commande Save
public static final ElifeButton cmdSave;
//  Commande Close
public static final ElifeButton cmdClose;
//  Commande Find
public static final ElifeButton cmdFind;
//  Commande Replace
public static final ElifeButton cmdReplace;
//  Commande Find Next
public static final ElifeButton cmdFindNext;
//  Commande Goto
public static final ElifeButton cmdGoto;
//  Commande Cut
public static final ElifeButton cmdCut;
//  Commande Copy
public static final ElifeButton cmdCopy;
//  Commande Afficher/Cacher Explorateur
public static final ElifeButton cmdShowHideExplorer;
//  Commande About...
public static final ElifeButton cmdAbout;
//  Commande Doc...
public static final ElifeButton cmdDoc;

//  Combo de choix de la couleur de la sytaxe
public static final JComboBox cmbSyntax;

//---------------------------------------------------------------------------

static {
    // Each icon is loaded relative to the Elife class, and the second argument is the French label
    // handed to ElifeButton.
    cmdUndo = new ElifeButton(Utilities.getIcon("images/icon_undo_s24.gif", Elife.class), "Annuler");
    cmdRedo = new ElifeButton(Utilities.getIcon("images/icon_redo_s24.gif", Elife.class), "Rétablir");
    cmdPaste = new ElifeButton(Utilities.getIcon("images/icon_paste_s24.gif", Elife.class), "Coller");
    cmdNew = new ElifeButton(Utilities.getIcon("images/icon_new_s24.gif", Elife.class), "Nouveau");
    cmdOpen = new ElifeButton(Utilities.getIcon("images/icon_open_s24.gif", Elife.class), "Ouvrir");
    cmdSave = new ElifeButton(Utilities.getIcon("images/icon_save_s24.gif", Elife.class), "Enregistrer");
    cmdClose = new ElifeButton(Utilities.getIcon("images/icon_close_s24.gif", Elife.class), "Fermer");
    cmdFind = new ElifeButton(Utilities.getIcon("images/icon_find_s24.gif", Elife.class), "Rechercher...");
    cmdReplace = new ElifeButton(Utilities.getIcon("images/icon_replace_s24.gif", Elife.class), "Remplacer...");
    cmdFindNext = new ElifeButton(Utilities.getIcon("images/icon_findagain_s24.gif", Elife.class), "Rechercher Suivant...");
    cmdGoto = new ElifeButton(Utilities.getIcon("images/icon_goto_s24.gif", Elife.class), "Aller Ligne...");
    cmdCut = new ElifeButton(Utilities.getIcon("images/icon_cut_s24.gif", Elife.class), "Couper");
    cmdCopy = new ElifeButton(Utilities.getIcon("images/icon_copy_s24.gif", Elife.class), "Copier");
    cmdShowHideExplorer = new ElifeButton(Utilities.getIcon("images/icon_explorer_s24.gif", Elife.class), "Afficher/Cacher Explorateur");
    cmdAbout = new ElifeButton(Utilities.getIcon("images/icon_about_s24.gif", Elife.class), "A propos...");
    cmdDoc = new ElifeButton(Utilities.getIcon("images/icon_help_s24.gif", Elife.class), "Documentation");
    // The first entry, C, is selected at creation; the constructor switches the selection to
    // Texte, so that string has to stay in this list.
    cmbSyntax = new JComboBox(new String[] {"C", "C++", "HTML/XML", "Java", "Makefile", "SQL", "Specif", "Texte"});
}

//  Constructeur de la barre d'outils
public ElifeToolBar() {
    super();
    // A non-floatable bar cannot be dragged out of its frame by the user.
    setFloatable(false);

    // Both start disabled, and nothing in this class enables them again.
    cmdUndo.setEnabled(false);
    cmdRedo.setEnabled(false);

//  Renseigne les actions attachées à chaque boutton
    cmdNew.addActionListener(Elife.getAction("new"));
    cmdOpen.addActionListener(Elife.getAction("open"));
    cmdSave.addActionListener(Elife.getAction("save"));
    cmdClose.addActionListener(Elife.getAction("close"));
    cmdUndo.addActionListener(Elife.getAction("undo"));
    cmdRedo.addActionListener(Elife.getAction("redo"));
    cmdCut.addActionListener(Elife.getAction("cut"));
    cmdCopy.addActionListener(Elife.getAction("copy"));
    cmdPaste.addActionListener(Elife.getAction("paste"));
    cmdFind.addActionListener(Elife.getAction("find"));
    cmdFindNext.addActionListener(Elife.getAction("findnext"));
    cmdGoto.addActionListener(Elife.getAction("goto"));
    cmdReplace.addActionListener(Elife.getAction("replace"));
    cmdAbout.addActionListener(Elife.getAction("about"));
    cmdShowHideExplorer.addActionListener(Elife.getAction("explorer"));
    cmdDoc.addActionListener(Elife.getAction("doc"));

    // The listener is attached before setSelectedItem runs, so changing the selection from C to
    // Texte a few lines below already fires the syntax action.
    cmbSyntax.addActionListener(Elife.getAction("syntax"));
    // Giving the same 90x22 size as preferred, minimum and maximum pins the combo, so BoxLayout
    // neither stretches it into spare width nor shrinks it.
    cmbSyntax.setPreferredSize(new Dimension(90,22));
    cmbSyntax.setMinimumSize(new Dimension(90,22));
    cmbSyntax.setMaximumSize(new Dimension(90,22));
    cmbSyntax.setSelectedItem("Texte");

//  Ajoute à la toolbar les boutons de commande :
    Container procToolBar = Box.createHorizontalBox();
    // A horizontal Box lays its children out left to right in the order they are added, which sets
    // the visible order of the groups.
    procToolBar.add(cmdNew);
    procToolBar.add(cmdOpen);
    procToolBar.add(cmdSave);
    procToolBar.add(cmdClose);
    // Each separator asks for 20x10, and ElifeSeparatorUI draws its line at the centre of that
    // width.
    procToolBar.add(new ElifeSeparator(new Dimension(20,10)));
    procToolBar.add(cmdCut);
    procToolBar.add(cmdCopy);
    procToolBar.add(cmdPaste);
    procToolBar.add(cmdUndo);
    procToolBar.add(cmdRedo);
    procToolBar.add(new ElifeSeparator(new Dimension(20,10)));
    procToolBar.add(cmdFind);
    procToolBar.add(cmdReplace);
    procToolBar.add(cmdFindNext);
    procToolBar.add(cmdGoto);
    procToolBar.add(new ElifeSeparator(new Dimension(20,10)));
    procToolBar.add(cmdShowHideExplorer);
    procToolBar.add(cmdDoc);
    procToolBar.add(cmdAbout);
    // The glue takes all the spare width, which pushes the combo and the 5-pixel strut after it to
    // the right end of the bar.
    procToolBar.add(Box.createHorizontalGlue());
    procToolBar.add(cmbSyntax);
    procToolBar.add(Box.createHorizontalStrut(5));
    // The toolbar itself holds only this one box, and the box holds every button.
    add(procToolBar);
}

}
