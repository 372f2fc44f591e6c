/*
 * Button whose border, when rollover is on, is hidden and painted only while the mouse is over the
 * enabled button. init reads the rollover flag at construction time to decide whether to hide the
 * border and attach the mouse handler. Calling setRollover later only changes what that handler
 * does on each event.
 */
package selrodor.elife.gui;

import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;

public class ElifeButton extends JButton {

	private boolean rollover = true;
	
	public void setRollover(boolean rollover)
	{
		this.rollover = rollover;
	}
	
	/**
	 * When the button is disabled, the handler ignores mouse events, so the border is hidden here
	 * so it does not stay painted from a hover.
	 */
	public void setOff()
	{
		if (rollover)
			setBorderPainted(false);
		setEnabled(false);
	}	
	
	private void init()
	{
		if (rollover) {
			setBorderPainted(false);
			addMouseListener(new MouseHandler(this));
		}
	}	
	public ElifeButton()
	{
		super();
		init();
	}
	public ElifeButton(Icon icon)
	{
		super(icon);
		init();
	}
	/**
	 * Zero margins keep icon buttons tight in toolbars.
	 */
	public ElifeButton(Icon icon, String tip)
	{
		super(icon);
		setMargin(new Insets( 0, 0, 0, 0));
		setToolTipText(tip);
		init();
	}
	public ElifeButton(String text)
	{
		super(text);
		init();
	}
	public ElifeButton(String text, Icon icon)
	{
		super(text, icon);
		init();
	}
	public ElifeButton(String text, boolean elifeBtn)
	{
		super(text);
		// Any value of the boolean turns rollover off, and this is set before init, so no handler
		// is added.
		rollover = false;
		init();
	}
	
	static class MouseHandler extends MouseAdapter
	{
		private final ElifeButton button;
		
		MouseHandler(ElifeButton button) 
		{
			this.button = button;
		}
		
		public void mouseEntered(MouseEvent e) 
		{
			if (button.isEnabled() && button.rollover) {
				button.setBorderPainted(true);
			}
		}
		
		public void mouseExited(MouseEvent e) 
		{
			if (button.isEnabled() && button.rollover)
				button.setBorderPainted(false);
		}
	}
}
