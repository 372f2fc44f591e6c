/*
 * Covers the editor text area. It checks the line-number gutter, toggled by a panel button and
 * verified by painting it into an image. It also checks Ctrl+S saving through a raw key event,
 * focus moving to a new tab, and the token kinds SpecTokenMarker gives to spec-file lines. The
 * gutter and token checks rely on the helpers hasInk and assertTokens.
 */
package selrodor.elife.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static selrodor.elife.ElifeFixture.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.text.Segment;

import org.gjt.sp.jedit.syntax.SpecTokenMarker;
import org.gjt.sp.jedit.textarea.Gutter;
import org.junit.Before;
import org.junit.Test;
import org.syntax.jedit.tokenmarker.Token;

import selrodor.elife.Elife;

public class TextAreaTest {

	@Before
	public void setUp() throws Exception {
		reset();
	}

	@Test
	public void lineNumberButtonShowsThenHidesTheNumberedGutter() throws Exception {
		tabs().addTab(file("lines.txt", "a\nb\nc\n"));
		ElifeTextArea text = panel(0).getTextArea();
		Gutter gutter = find(text, Gutter.class);
		AbstractButton button = button(panel(0), "Numérotation des lignes (on/off)");
		// The gutter starts at zero width while numbering is off.
		assertEquals(0, gutter.getWidth());

		edt(() -> button.doClick());
		idle();
		assertTrue(gutter.getWidth() > 0);
		// The painter begins where the gutter ends, so the text moves right instead of lying under
		// the numbers.
		assertEquals(gutter.getX() + gutter.getWidth(), text.getPainter().getX());
		BufferedImage image = new BufferedImage(gutter.getWidth(), gutter.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		gutter.paint(g);
		g.dispose();
		// Des chiffres sur chacune des trois lignes
		int lineHeight = text.getPainter().getFontMetrics().getHeight();
		for (int line = 0; line < 3; line++)
			assertTrue(hasInk(image, line * lineHeight, lineHeight, gutter.getForeground()));
		// The band below the third line has no pixel in the gutter's foreground colour.
		assertTrue(!hasInk(image, 3 * lineHeight, lineHeight, gutter.getForeground()));

		edt(() -> button.doClick());
		idle();
		assertEquals(0, gutter.getWidth());
	}

	/**
	 * Returns true at the first pixel in rows y0 to y0 + height - 1 whose RGB equals ink exactly.
	 * The Math.min bound skips rows past the image bottom, and false means no pixel matched.
	 */
	private static boolean hasInk(BufferedImage image, int y0, int height, Color ink) {
		for (int y = y0; y < Math.min(y0 + height, image.getHeight()); y++)
			for (int x = 0; x < image.getWidth(); x++)
				if (image.getRGB(x, y) == ink.getRGB())
					return true;
		return false;
	}

	@Test
	public void ctrlSInTheTextSavesTheFile() throws Exception {
		File f = file("keys.txt", "old");
		tabs().addTab(f);
		ElifeTextArea text = panel(0).getTextArea();
		// The caret is at 0, so the inserted text goes in before "old".
		edt(() -> text.setSelectedText("new "));
		edt(() -> text.dispatchEvent(new KeyEvent(text, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_S, KeyEvent.CHAR_UNDEFINED)));
		// The saved file ends with the platform line separator.
		assertEquals("new old" + System.getProperty("line.separator"), read(f));
	}

	@Test
	public void newTabTakesTheFocus() throws Exception {
		ElifeFrame frame = frame();
		edt(() -> frame.toFront());
		edt(() -> Elife.getAction("new").actionPerformed(null));
		idle();
		// AWT focus changes arrive later than the call, so the test waits for an owner before
		// comparing it with the new tab's area.
		waitFor(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != null);
		assertEquals(2, tabs().getTabCount());
		assertSame(panel(1).getTextArea(), KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
	}

	@Test
	public void specLinesAreMarkedByKind() {
		assertTokens("# commentaire", Token.COMMENT1, 13);
		assertTokens("%build", Token.KEYWORD1, 6);
		// "%if" is 3 characters, then comes the space, then "%{with_x}" of 9.
		assertTokens("%if %{with_x}", Token.KEYWORD1, 3, Token.NULL, 1, Token.KEYWORD2, 9);
		assertTokens("Name: elife", Token.LABEL, 5, Token.NULL, 6);
		// The lengths follow the line: "cp " 3, "%name" 5, " " 1, "$RPM_BUILD_ROOT" 15, "${DIR}" 6
		// and "/x" 2, 32 in all.
		assertTokens("cp %name $RPM_BUILD_ROOT${DIR}/x", Token.NULL, 3, Token.KEYWORD2, 5, Token.NULL, 1,
				Token.KEYWORD2, 15, Token.KEYWORD2, 6, Token.NULL, 2);
		assertTokens("make all", Token.NULL, 8);
	}

	/**
	 * expected holds id/length pairs. Both sides are rendered as "id:length " strings, so a
	 * mismatch shows the whole token list, with the line as the message.
	 */
	private static void assertTokens(String line, int... expected) {
		SpecTokenMarker marker = new SpecTokenMarker();
		marker.insertLines(0, 1);
		Token token = marker.markTokens(new Segment(line.toCharArray(), 0, line.length()), 0);
		StringBuilder got = new StringBuilder();
		// The loop stops at null or at the END token, so END never appears in the list.
		for (; token != null && token.id != Token.END; token = token.next)
			got.append(token.id).append(':').append(token.length).append(' ');
		StringBuilder want = new StringBuilder();
		for (int i = 0; i < expected.length; i += 2)
			want.append(expected[i]).append(':').append(expected[i + 1]).append(' ');
		assertEquals(line, want.toString(), got.toString());
	}
}
