/*
 * Look-and-feel delegate that paints the flat-menu separator as a single black line along the
 * component's top row, across its full width, and asks for a height of 1 pixel.
 */
package selrodor.elife.gui.menus;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalSeparatorUI;

public class ElifeMenuSeparatorUI extends MetalSeparatorUI {

  /**
   * UIManager.getUI calls this static factory reflectively, and it returns a new delegate for each
   * separator.
   */
  public static ComponentUI createUI(JComponent c) {
    return new ElifeMenuSeparatorUI();
  }

  public void paint(Graphics g, JComponent c) {
    g.setColor(Color.black);
    g.drawLine(0, 0, c.getSize().width, 0);
  }

  public Dimension getPreferredSize(JComponent c) {
    return new Dimension(0, 1);
  }
}
