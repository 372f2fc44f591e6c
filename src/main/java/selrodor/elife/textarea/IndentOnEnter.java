/*
 * Handles the Enter action by finding the event's text area, replacing any selection with a line
 * break, then re-indenting the new caret line.
 */
package selrodor.elife.textarea;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.syntax.jedit.InputHandler;

import selrodor.elife.gui.ElifeTextArea;

// Inserts a newline and indents the new line
public final class IndentOnEnter implements ActionListener
{
	public void actionPerformed(ActionEvent evt)
	{
	   ElifeTextArea textArea = (ElifeTextArea)(InputHandler.getTextArea(evt));
	   textArea.setSelectedText("\n");
	   Indent.indent(textArea);
	}
}
