package org.gjt.sp.jedit.textarea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Line-number column at the left of a JEditTextArea. It starts collapsed, and takes no width
 * while collapsed.
 */
public class Gutter extends JComponent
{
	private final JEditTextArea textArea;
	private boolean collapsed = true;

	public Gutter(JEditTextArea textArea)
	{
		this.textArea = textArea;
		setBackground(new Color(225,225,225));
		setForeground(Color.gray);
	}

	// Affiche ou cache la colonne
	public void toggleCollapsed()
	{
		collapsed = !collapsed;
		textArea.revalidate();
		textArea.repaint();
	}

	public Dimension getPreferredSize()
	{
		if(collapsed)
			return new Dimension(0,0);
		// Width for the digits of the last line number, with a margin on each side.
		FontMetrics fm = textArea.getPainter().getFontMetrics();
		int digits = String.valueOf(textArea.getLineCount()).length();
		return new Dimension(fm.charWidth('0') * Math.max(digits,2) + 10,0);
	}

	// Numérote les lignes visibles au niveau du texte
	public void paintComponent(Graphics g)
	{
		g.setColor(getBackground());
		g.fillRect(0,0,getWidth(),getHeight());
		g.setColor(getForeground());
		g.setFont(textArea.getPainter().getFont());
		FontMetrics fm = textArea.getPainter().getFontMetrics();
		int first = textArea.getFirstLine();
		int last = Math.min(textArea.getLineCount(),first + textArea.getVisibleLines() + 1);
		for(int line = first; line < last; line++)
		{
			String number = String.valueOf(line + 1);
			g.drawString(number,getWidth() - 5 - fm.stringWidth(number),
				textArea.lineToY(line) + fm.getHeight());
		}
	}
}
