package org.gjt.sp.jedit.textarea;

import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;

/**
 * The jEdit syntax library's text area with a line-number gutter at the left of the text. Keys
 * that its input handler leaves unconsumed go on to the window's key bindings (menu shortcuts).
 */
public class JEditTextArea extends org.syntax.jedit.JEditTextArea
{
	// Colonne des numéros de ligne
	protected Gutter gutter;

	public JEditTextArea()
	{
		super();
		gutter = new Gutter(this);
		// Hors du ScrollLayout : placé dans la marge gauche par doLayout
		add(gutter);
	}

	/**
	 * The library's layout places the text inside the insets, so the gutter's width is added to
	 * the left one.
	 */
	public Insets getInsets()
	{
		Insets insets = super.getInsets();
		if(gutter == null)
			return insets;
		return new Insets(insets.top, insets.left + gutter.getPreferredSize().width,
			insets.bottom, insets.right);
	}

	public void doLayout()
	{
		super.doLayout();
		Insets insets = super.getInsets();
		gutter.setBounds(insets.left, insets.top, gutter.getPreferredSize().width,
			painter.getHeight());
	}

	// Défilement
	public void setFirstLine(int firstLine)
	{
		super.setFirstLine(firstLine);
		if(gutter != null)
			gutter.repaint();
	}

	public boolean setOrigin(int firstLine, int horizontalOffset)
	{
		boolean changed = super.setOrigin(firstLine, horizontalOffset);
		if(gutter != null)
			gutter.repaint();
		return changed;
	}

	// Lignes ajoutées ou supprimées
	protected void documentChanged(DocumentEvent evt)
	{
		super.documentChanged(evt);
		// The width follows the number of digits of the line count.
		if(gutter.getWidth() != gutter.getPreferredSize().width)
			revalidate();
		gutter.repaint();
	}

	// Raccourcis des menus
	public void processKeyEvent(KeyEvent evt)
	{
		super.processKeyEvent(evt);
		if(!evt.isConsumed())
			SwingUtilities.processKeyBindings(evt);
	}

	/**
	 * A tab just added or selected is not showing yet, so the focus is asked for from the event
	 * queue, once the tab is laid out.
	 */
	public void requestFocus()
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				JEditTextArea.super.requestFocus();
			}
		});
	}
}
