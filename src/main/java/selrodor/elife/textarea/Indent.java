/*
 * Re-indents the caret line of an ElifeTextArea from the nearest earlier line that holds more than
 * its line break. indent measures that line's leading blanks, with tabs advancing to the next
 * multiple of 8, and adds one tab width per bracket level found at its start and end. It then
 * adjusts for a closing bracket opening the caret line, and doTabs turns the width into tabs and
 * spaces. The line is only ever widened, and the result tells whether the document changed.
 */
package selrodor.elife.textarea;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

import selrodor.elife.gui.ElifeTextArea;

/*
 * Indent - bracket based auto-indentation of the caret line
 */
public class Indent
{

	/**
	 * Reset at the start of each indent call, so bracket sets from an earlier call do not carry
	 * over.
	 */
	private static String openBrackets;
	private static String closeBrackets;

	// Indents the caret line relative to the previous non-empty line
	public static boolean indent(ElifeTextArea textArea)
	{
		final int TabSize = 8;

		openBrackets  = textArea.getOpenBrackets();
		closeBrackets = "}";

		if(openBrackets == null) openBrackets = "";
		if(closeBrackets == null) closeBrackets = "";

		Element root = textArea.getDocument().getDefaultRootElement();
		int lineIndex = root.getElementIndex(textArea.getCaretPosition());
		
		// The first line has no earlier line to take its indent from.
		if (lineIndex == 0) return false;

		Element thisLine = root.getElement (lineIndex);
		Element refLine = null;
		int refStart = 0;
		int refEnd = 0;
		while (--lineIndex >= 0){
			refLine = root.getElement (lineIndex);
			refStart = refLine.getStartOffset();
			refEnd = refLine.getEndOffset();
			if(refEnd - refStart > 1)
				break;
		}

		if(refLine == null) return false;

		try
		{
			int thisStart = thisLine.getStartOffset();
			int thisEnd = thisLine.getEndOffset();
			String line = textArea.getDocument().getText(thisStart, thisEnd - thisStart);
			String refText = textArea.getDocument().getText(refStart, refEnd - refStart);

			{
				boolean spaceOnly = true;
				int refSpaceCount = 0;
				int refIndent = 0;
				int i = 0;
				for (; i < refText.length() && spaceOnly; i++)
				{
					char ch = refText.charAt(i);
					switch(ch)
					{
						case ' ':
							refSpaceCount++;
							break;
						case '\t':
							// A tab moves to the next stop: with 3 spaces counted it adds 5,
							// reaching 8.
							refSpaceCount += (TabSize - refSpaceCount % TabSize);
							break;
						default:
							spaceOnly = false;
							if(closeBrackets.indexOf(ch) != -1)
								refIndent = Math.max(refIndent - 1, 0);
							else if(openBrackets.indexOf(ch) != -1)
								refIndent++;
							break;
					}
				}

				// Count an opening bracket at the end of the reference line
				if (i != refText.length()-1)
				{
					// i is one past the first non-blank character, already counted above; the
					// tail scan stops there so a lone bracket, even before trailing blanks,
					// counts once.
					spaceOnly = true;
					for (int j = refText.length()-1; j >= i && spaceOnly; j--)
					{
						char ch = refText.charAt(j);
						switch(ch)
						{
							case ' ': case '\t': case '\n':
								// Skip spaces
								break;
							default:
								spaceOnly = false;
								if(openBrackets.indexOf(ch) != -1) refIndent++;
								break;
						}
					}
				}

				spaceOnly = true;
				int lineSpaceCount = 0;
				int lineLen = 0;
				int lineIndent = 0;
				for (i = 0; i < line.length() && spaceOnly; i++)
				{
					char ch = line.charAt(i);
					switch(ch)
					{
						case ' ':
							lineSpaceCount++;
							lineLen++;
							break;
						case '\t':
							lineSpaceCount += (TabSize - lineSpaceCount % TabSize);
							lineLen++;
							break;
						default:
							spaceOnly = false;
							// A leading closing bracket on the caret line drops one level from the
							// reference, and that level may go below zero.
							if(closeBrackets.indexOf(ch) != -1)
							{
								if(lineIndent != 0)
									lineIndent--;
								else
									refIndent--;
							}
							else if(openBrackets.indexOf(ch) != -1)
								lineIndent++;
							break;
					}
				}

				// Example: a reference line of four spaces then "if (x) {", with '{' among the
				// open brackets, gives 4 + 1 * 8 = 12.
				int newLineSpaceCount = refSpaceCount + refIndent * TabSize;

				// A line already as wide as the target, or a negative target, is left unchanged.
				if (lineSpaceCount >= newLineSpaceCount)
				{
					return false;
				}

				// lineLen counts the blank characters themselves rather than their width, so only
				// the leading whitespace is removed.
				textArea.getDocument().remove(thisStart,lineLen);
				String space = doTabs(newLineSpaceCount, TabSize);
				textArea.getDocument().insertString(thisStart, space, null);
				return true;
			}
		}
		catch(BadLocationException bl)
		{
			return false;
		}
	}

	// Convert spaces to tabs/spaces
	private static String doTabs(int lineSpaceCount, int tabSize)
	{
		// A width of 12 with tab size 8 gives one tab followed by four spaces.
		StringBuffer buf = new StringBuffer();
		for(int i = 0; i < lineSpaceCount / tabSize; i++)
			buf.append('\t');
		for(int i = 0; i < lineSpaceCount % tabSize; i++)
			buf.append(' ');
		return buf.toString();
	}
}
