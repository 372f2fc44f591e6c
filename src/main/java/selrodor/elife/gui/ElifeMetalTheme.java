package selrodor.elife.gui;

import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Metal colour theme of Elife, set by Elife.initUI.
 */
public class ElifeMetalTheme extends DefaultMetalTheme {
}
