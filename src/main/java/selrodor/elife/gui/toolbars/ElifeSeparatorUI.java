/*
 * Draws a toolbar separator as two side-by-side vertical lines, a dark shadow line and then a
 * light highlight line, using colours read from the UIManager defaults each time an instance is
 * built.
 */
package selrodor.elife.gui.toolbars;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolBarSeparatorUI;

public class ElifeSeparatorUI extends BasicToolBarSeparatorUI
{
     public ElifeSeparatorUI()
    {
        super();

        shadow = UIManager.getColor("controlDkShadow");
        highlight = UIManager.getColor("controlLtHighlight");
    }

    public static ComponentUI createUI(JComponent c)
    {
        return new ElifeSeparatorUI();
    }

    // Trace une ligne verticale ombrée au centre du composant
    public void paint(Graphics g, JComponent c)
    {
        Dimension s = c.getSize();
        // With the width of 20 that ElifeToolBar gives its separators, center is 10, so the shadow
        // goes at x=10 and the highlight at x=11.
        int center = s.width/2;

        g.setColor(shadow);
        g.drawLine(center, 0, center, s.height );
        g.setColor(highlight);
        g.drawLine(center+1, 0, center+1, s.height );
    }
}
