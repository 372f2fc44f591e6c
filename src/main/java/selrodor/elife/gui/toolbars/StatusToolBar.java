/*
 * Builds the status bar of a text editor: a label whose line/column text is set through
 * setLineCol, and three small icon buttons that switch the line-number gutter, auto-indentation
 * and end-of-line markers. Each button's listener casts getParent() to PanelTextEditor to reach
 * its text area, so the bar must be added directly to a PanelTextEditor before any click, or the
 * cast throws a ClassCastException.
 */
package selrodor.elife.gui.toolbars;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import selrodor.elife.Elife;
import selrodor.elife.Utilities;
import selrodor.elife.gui.PanelTextEditor;

public class StatusToolBar extends JToolBar {

//  Propriété /Affiche numéro de ligne/colonne.\numéro de ligne\ N°colonne/
private JLabel
    lblLineCol = new JLabel();

/**
 * /Affiche l'indicateur d'auto-indentation/
 */
private JToggleButton
    cmdAutoIndent = new JToggleButton(Utilities.getIcon("images/icon_autoindent.gif", Elife.class), true);
/**
 * /Affiche l'indicateur des numéros de ligne/
 */
private JButton cmdLineNumber = new JButton(Utilities.getIcon("images/icon_linesnumbers.gif", Elife.class));
/**
 * /Affiche l'indicateur des marqueurs de fin de ligne/
 */
private JToggleButton cmdEolMarker = new JToggleButton(Utilities.getIcon("images/icon_eolmarkers.gif", Elife.class));

//---------------------------------------------------------------------------

//  Constructeur de la barre d'état
public StatusToolBar() {
    super();

    // Zero margins keep each button no bigger than its icon.
    cmdAutoIndent.setToolTipText("Auto-indentation (on/off)");
    cmdAutoIndent.setMargin(new Insets(0,0,0,0));
    cmdLineNumber.setToolTipText("Numérotation des lignes (on/off)");
    cmdLineNumber.setMargin(new Insets(0,0,0,0));
    cmdEolMarker.setToolTipText("Marqueurs de fin de lignes (on/off)");
    cmdEolMarker.setMargin(new Insets(0,0,0,0));

    // Right-aligned flow with a 2-pixel horizontal gap and no vertical gap, so the buttons stay
    // packed together.
    Container panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));

    panel.add(cmdLineNumber);
    panel.add(cmdAutoIndent);
    panel.add(cmdEolMarker);

    setFloatable(false);
    add(lblLineCol);
    add(panel);

    cmdEolMarker.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            ((PanelTextEditor)getParent()).getTextArea().changeEOLMarkersPainted();
        }
    });
    // cmdLineNumber is a plain JButton rather than a toggle, so it shows no on/off state; each
    // click only flips the gutter.
    cmdLineNumber.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            ((PanelTextEditor)getParent()).getTextArea().changeGutterPainted();
        }
    });
    // The button is built already selected, and each click calls changeAutoIndentMode without
    // passing the button's state.
    cmdAutoIndent.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            ((PanelTextEditor)getParent()).getTextArea().changeAutoIndentMode();
        }
    });
}

//  Définit la valeur ligne/colonne
public void setLineCol(String lineCol) {
    lblLineCol.setText(lineCol);
}

    @Override
protected void finalize() throws Throwable {
    // Drops the references to the child components before the superclass finalizer runs.
    cmdEolMarker = null;
    cmdLineNumber = null;
    cmdAutoIndent = null;
    lblLineCol = null;

    super.finalize();
}
}
