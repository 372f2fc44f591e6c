package org.gjt.sp.jedit.syntax;

import javax.swing.text.Segment;

import org.syntax.jedit.tokenmarker.Token;
import org.syntax.jedit.tokenmarker.TokenMarker;

/**
 * RPM spec file token marker: # comments, %section keywords, Tag: labels, and %{macro}, %macro,
 * $VAR and ${VAR} references inside a line.
 */
public class SpecTokenMarker extends TokenMarker
{
	public byte markTokensImpl(byte token, Segment line, int lineIndex)
	{
		char[] array = line.array;
		int offset = line.offset;
		int end = offset + line.count;
		int lastOffset = offset;

		// Commentaire
		if(line.count != 0 && array[offset] == '#')
		{
			addToken(line.count,Token.COMMENT1);
			return Token.NULL;
		}

		// Section (%prep, %build, %if ...)
		if(line.count > 1 && array[offset] == '%' && isWordChar(array[offset + 1]))
		{
			lastOffset = wordEnd(array,offset + 1,end);
			addToken(lastOffset - offset,Token.KEYWORD1);
		}
		else
		{
			// Etiquette d'en-tête (Name:, Version: ...)
			int i = wordEnd(array,offset,end);
			if(i != offset && i < end && array[i] == ':')
			{
				addToken(i + 1 - offset,Token.LABEL);
				lastOffset = i + 1;
			}
		}

		// Macros et variables dans la ligne
		for(int i = lastOffset; i < end - 1; i++)
		{
			char c = array[i];
			if(c != '%' && c != '$')
				continue;
			int refEnd;
			if(array[i + 1] == '{')
			{
				refEnd = i + 2;
				while(refEnd < end && array[refEnd - 1] != '}')
					refEnd++;
			}
			else if(isWordChar(array[i + 1]))
				refEnd = wordEnd(array,i + 1,end);
			else
				continue;
			if(i != lastOffset)
				addToken(i - lastOffset,Token.NULL);
			addToken(refEnd - i,Token.KEYWORD2);
			lastOffset = refEnd;
			i = refEnd - 1;
		}

		if(lastOffset != end)
			addToken(end - lastOffset,Token.NULL);
		return Token.NULL;
	}

	private static boolean isWordChar(char c)
	{
		return Character.isLetterOrDigit(c) || c == '_';
	}

	// Fin du mot commençant à start
	private static int wordEnd(char[] array, int start, int end)
	{
		int i = start;
		while(i < end && isWordChar(array[i]))
			i++;
		return i;
	}
}
