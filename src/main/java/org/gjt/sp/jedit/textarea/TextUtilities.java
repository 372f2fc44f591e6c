package org.gjt.sp.jedit.textarea;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class TextUtilities
{
	/**
	 * Returns the document offset of the bracket that matches the one at offset, or -1 if offset
	 * holds no bracket or no match is found. offset must be a valid index in a non-empty document.
	 */
	public static int findMatchingBracket(Document document, int offset)
		throws BadLocationException
	{
		if(document.getLength() == 0)
			return -1;

		char c = document.getText(offset,1).charAt(0);
		char cprime; // c` - corresponding character
		boolean direction; // true = back, false = forward

		switch(c)
		{
		case '(':
			cprime = ')';
			direction = false;
			break;
		case ')':
			cprime = '(';
			direction = true;
			break;
		case '[':
			cprime = ']';
			direction = false;
			break;
		case ']':
			cprime = '[';
			direction = true;
			break;
		case '{':
			cprime = '}';
			direction = false;
			break;
		case '}':
			cprime = '{';
			direction = true;
			break;
		default:
			return -1;
		}

		// count starts at 1 for the bracket at offset, and nested pairs of the same kind raise and
		// lower it. Other bracket kinds are ignored. From the first "(" of "(a(b)c)" the result is
		// 6, not 4.
		int count;

		// How to merge these two cases is left as an exercise
		// for the reader.
		if (direction)
		{
			// Regarding a variable named "count," every time
			// we reach another closing parenthesis, increment it,
			// and every time we reach another opening parenthesis,
			// decrement it. If we reach an opening parenthesis and
			// count is zero then that's the one we're looking for;
			// return it. If we somehow go past the beginning of the
			// buffer, give up.

			count = 1;

			// The text covers 0 to offset-1, so i is already a document offset.
			String text = document.getText(0,offset);
			for(int i = offset - 1; i >= 0; i--)
			{
				char x = text.charAt(i);
				if(x == c)
					count++;
				else if(x == cprime)
				{
					count--;
					if(count == 0)
						return i;
				}
			}
		}
		else
		{
			// Same as above in reverse

			count = 1;
			// Skip the bracket itself. Text indices are then relative to offset, hence i + offset
			// on return.
			offset++;

			String text = document.getText(offset,
				document.getLength() - offset);

			int len = text.length();

			for(int i = 0; i < len; i++)
			{
				char x = text.charAt(i);
				if(x == c)
					count++;
				else if(x == cprime)
				{
					count--;
					if(count == 0)
						return i + offset;
				}
			}
		}

		return -1;
	}

        /**
         * Returns the start offset of the word at the specified offset.
         * @param line The line
         * @param offset The offset, relative to the start of the line
         * @param noWordSep Characters that are non-alphanumeric, but
         * should be treated as part of a word
         */
        public static int findWordStart(String line, int offset, String noWordSep)
        {
		// offset must be at least 1. The character before offset decides whether a word or a run
		// of separators is scanned.
		char ch = line.charAt(offset - 1);

		if(noWordSep == null)
			noWordSep = "";

		boolean selectNoLetter = (!Character.isLetterOrDigit(ch)
			&& noWordSep.indexOf(ch) == -1);

		int wordStart = 0;

		for(int i = offset - 1; i >= 0; i--)
		{
			ch = line.charAt(i);
			// Stops at the first character whose class differs from ch's. In "foo bar" with offset
			// 6 this gives 4; with no such character it gives 0.
			if(selectNoLetter ^ (!Character.isLetterOrDigit(ch)
				&& noWordSep.indexOf(ch) == -1))
			{
				wordStart = i + 1;
				break;
			}
		}

                return wordStart;
        }
        
        /**
         * Returns the end offset of the word at the specified offset.
         * @param line The line
         * @param offset The offset, relative to the start of the line
         * @param noWordSep Characters that are non-alphanumeric, but
         * should be treated as part of a word
         */
        public static int findWordEnd(String line, int offset, String noWordSep)
        {
		// offset must be below line.length(). In "foo bar" with offset 4 this gives 7, the line
		// length, because the word runs to the end.
		char ch = line.charAt(offset);

		if(noWordSep == null)
			noWordSep = "";

		boolean selectNoLetter = (!Character.isLetterOrDigit(ch)
			&& noWordSep.indexOf(ch) == -1);

		int wordEnd = line.length();

		for(int i = offset; i < line.length(); i++)
		{
			ch = line.charAt(i);
			if(selectNoLetter ^ (!Character.isLetterOrDigit(ch)
				&& noWordSep.indexOf(ch) == -1))
			{
				wordEnd = i;
				break;
			}
		}

                return wordEnd;
        }

}
