package selrodor.elife.gui.toolbars;

import java.awt.Dimension;

import javax.swing.JToolBar;
import javax.swing.UIManager;

/**
 * ElifeSeparator
 */
public class ElifeSeparator extends JToolBar.Separator {

    /**
     * Key under which the static block below registers the UI class of this separator.
     */
    private static final String uiClassID = "ElifeSeparatorUI";
    static {
        // Runs when the class loads, which is before any constructor. The superclass constructor
        // already calls updateUI, so the mapping has to exist by then.
        UIManager.getDefaults().put(uiClassID, "selrodor.elife.gui.toolbars.ElifeSeparatorUI");
    }
    /**
     * Constructor a ElifeSeparator
     */
    public ElifeSeparator(Dimension d) {
        super(d);
    }
    /**
     * Renvoie l'id de l'UI du séparateur spécialisé
     * @return l'id de l'UI du séparateur spécialisé
     */
    public String getUIClassID()
    {
        return (uiClassID);
    }

    /**
     * Update l'UI du séparateur spécialisé
     */
    @Override
    public void updateUI()
    {
        // UIManager loads the class mapped to getUIClassID() and calls its static createUI. The
        // cast fails if the key is remapped to another UI class.
        setUI((ElifeSeparatorUI)UIManager.getUI(this));
    }

}
