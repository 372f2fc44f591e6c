/*
 * Checks core editor rules against the one shared frame from ElifeFixture: line-end conversion on
 * open, auto-indent, range-bounded replace, the recent-file slots, file extensions, finding the
 * install folder from the class path, and window geometry fallback. setUp runs reset before each
 * test, so panel(0) is the tab reset leaves. Tests that change the syntax, recent slots or class
 * path put them back, because the frame and the properties outlive each test in the JVM.
 */
package selrodor.elife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static selrodor.elife.ElifeFixture.*;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JFrame;

import org.junit.Before;
import org.junit.Test;

import selrodor.elife.gui.ElifeTextArea;
import selrodor.elife.gui.menus.ElifeMenuBar;
import selrodor.elife.textarea.Indent;

public class RulesTest {

	@Before
	public void setUp() throws Exception {
		reset();
	}

	@Test
	public void openTurnsCrLfAndCrIntoLf() throws Exception {
		StringBuilder big = new StringBuilder();
		for (int i = 0; i < 32767; i++)
			big.append('x');
		// CR-LF à cheval sur deux lectures de 32768 caractères
		File f = file("ends.txt", "a\r\nb\rc\nd\r\r" + big + "\r\ny\n");
		edt(() -> tabs().addTab(f));
		// CR-LF, a lone CR and a lone LF each give one newline, so "d\r\r" yields two line breaks,
		// and the final "\n" after y leaves no empty last line in the text.
		assertEquals("a\nb\nc\nd\n\n" + big + "\ny", panel(0).getTextArea().getText());
	}

	/**
	 * Syntax, text and caret are set and Indent.indent is run in a single event-thread job, so
	 * nothing can run between them.
	 */
	private static String indent(String syntax, String text, int caret) throws Exception {
		ElifeTextArea area = panel(0).getTextArea();
		final boolean[] changed = new boolean[1];
		edt(() -> {
			area.changeSyntax(syntax);
			area.setText(text);
			area.setCaretPosition(caret);
			changed[0] = Indent.indent(area);
		});
		String result = area.getText();
		// The boolean that Indent.indent returns must be true exactly when the text changed, so
		// every case below also checks that report.
		assertEquals(!text.equals(result), changed[0]);
		return result;
	}

	@Test
	public void indentFollowsTheReferenceLineBracketsAndTabStops() throws Exception {
		assertEquals("    x\n    ", indent("Texte", "    x\n", 6));
		// The run "   \t" comes out as one tab, so the reference width is rebuilt from tab stops
		// rather than copied.
		assertEquals("   \tx\n\t", indent("Texte", "   \tx\n", 6));
		assertEquals("\tfoo {\n\t", indent("Texte", "\tfoo {\n", 7));
		// Java adds one tab after a line ending in "{", while Texte ignores the brace.
		assertEquals("\tfoo {\n\t\t", indent("Java", "\tfoo {\n", 7));
		// A following line that starts with "}" gets the reference indent without the extra tab.
		assertEquals("\tfoo {\n\t}", indent("Java", "\tfoo {\n}", 7));
		// A brace at the start of the reference line also adds a tab, and in the next case spaces
		// after the brace do not stop it.
		assertEquals("{ foo\n\t", indent("C", "{ foo\n", 6));
		assertEquals("\t{  \n\t\t", indent("Java", "\t{  \n", 5));
		// Les lignes vides sont sautées
		assertEquals("\tx\n\n\t", indent("Texte", "\tx\n\n", 4));
		// Première ligne, ou ligne déjà plus indentée : rien
		assertEquals("\tx", indent("Texte", "\tx", 1));
		assertEquals("x\n\t\ty", indent("Java", "x\n\t\ty", 3));
		// Puts the shared tab back to plain text for later tests.
		edt(() -> panel(0).getTextArea().changeSyntax("Texte"));
	}

	@Test
	public void replaceAllWorksLineByLineInsideTheRange() throws Exception {
		ElifeTextArea area = panel(0).getTextArea();
		edt(() -> area.setText("aa\naa\naa"));
		assertTrue(area.replaceAll("a", "b", 1, 7, false));
		assertEquals("ab\nbb\nba", area.getText());
		// "^" anchors at each line start, and the last argument true lets "B" match "b".
		assertTrue(area.replaceAll("^B", "c", 0, area.getLength(), true));
		assertEquals("ab\ncb\nca", area.getText());
		// In range 0..5, "b$" matches the b that ends "ab" and the one that ends "cb".
		assertTrue(area.replaceAll("b$", "de", 0, 5, false));
		assertEquals("ade\ncde\nca", area.getText());
		// Matching is done one line at a time, so a pattern spanning a newline finds nothing and
		// false is returned; an empty pattern also returns false.
		assertFalse(area.replaceAll("a\nc", "", 0, area.getLength(), false));
		assertFalse(area.replaceAll("", "x", 0, area.getLength(), false));
	}

	@Test
	public void recentSlotsKeepTenAndStopAtTheFirstGap() throws Exception {
		Elife.clearRecents();
		// Eleven files go in newest first and only ten slots are kept, so r0 drops out and r1
		// lands in slot 9.
		for (int i = 0; i <= 10; i++)
			Elife.addRecent(new File(home, "r" + i));
		assertEquals(new File(home, "r10").getPath(), Elife.getProperty("recent.0"));
		assertEquals(new File(home, "r1").getPath(), Elife.getProperty("recent.9"));
		assertNull(Elife.getProperty("recent.10"));
		assertEquals(10, ElifeMenuBar.mnuRecents.getItemCount());
		// Un fichier déjà présent garde sa place
		Elife.addRecent(new File(home, "r5"));
		assertEquals(new File(home, "r5").getPath(), Elife.getProperty("recent.5"));
		assertEquals(new File(home, "r10").getPath(), Elife.getProperty("recent.0"));

		// Removing slot 1 leaves a gap; loadRecents stops at it, so only slot 0 reaches the menu.
		Elife.removeProperty("recent.1");
		ElifeMenuBar.loadRecents();
		assertEquals(1, ElifeMenuBar.mnuRecents.getItemCount());
		// clearRecents also stops at the gap: slot 0 goes but slot 2 still holds r8.
		Elife.clearRecents();
		assertNull(Elife.getProperty("recent.0"));
		assertEquals(new File(home, "r8").getPath(), Elife.getProperty("recent.2"));
		assertEquals("Pas de fichiers récents", ElifeMenuBar.mnuRecents.getItem(0).getText());
		// Removes the leftover slots so later tests start with no recent files.
		for (int i = 2; i < 10; i++)
			Elife.removeProperty("recent." + i);
	}

	@Test
	public void fileExtensionKeepsItsDot() {
		assertEquals(".txt", Utilities.getFileExtension(new File("notes.txt")));
		assertEquals(".gz", Utilities.getFileExtension(new File("a.tar.gz")));
		assertEquals("", Utilities.getFileExtension(new File("Makefile")));
	}

	/**
	 * elifeHome is a static cache; clearing it before and after forces getElifeHome to recompute
	 * from the given class path and keeps the test value from leaking.
	 */
	private static String home(String classPath) throws Exception {
		Field cache = Elife.class.getDeclaredField("elifeHome");
		cache.setAccessible(true);
		String saved = System.getProperty("java.class.path");
		try {
			cache.set(null, null);
			System.setProperty("java.class.path", classPath);
			return Elife.getElifeHome();
		} finally {
			System.setProperty("java.class.path", saved);
			cache.set(null, null);
		}
	}

	@Test
	public void elifeHomeIsTheFolderOfElifeJar() throws Exception {
		String sep = File.pathSeparator;
		String dir = System.getProperty("user.dir");
		// The result is the folder of the entry named elife.jar, in any letter case and at any
		// place in the path.
		assertEquals("/opt/elife", home("lib/a.jar" + sep + "/opt/elife/elife.jar"));
		assertEquals("/opt/elife", home("/opt/elife/Elife.jar" + sep + "b.jar"));
		// A jar with no folder, or no such jar at all, falls back to user.dir.
		assertEquals(dir, home("elife.jar"));
		assertEquals(dir, home("lib/a.jar" + sep + "elife.jar"));
		assertEquals(dir, home("target/classes"));
	}

	@Test
	public void loadGeometryFallsBackToTheSizeAndTheScreenCentre() throws Exception {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		JFrame window = new JFrame();
		// With only the width stored, the stored width is not applied: the window keeps 300x200
		// and is centred, e.g. at (810, 440) on a 1920x1080 screen.
		edt(() -> {
			window.setSize(300, 200);
			Elife.setProperty("Test.width", "400");
			Utilities.loadGeometry(window, "Test");
		});
		assertEquals(new Rectangle((screen.width - 300) / 2, (screen.height - 200) / 2, 300, 200), window.getBounds());
		// Once height, x and y are stored as well, all four values are applied.
		edt(() -> {
			Elife.setProperty("Test.height", "250");
			Elife.setProperty("Test.x", "5");
			Elife.setProperty("Test.y", "6");
			Utilities.loadGeometry(window, "Test");
		});
		assertEquals(new Rectangle(5, 6, 400, 250), window.getBounds());
		edt(() -> window.dispose());
	}
}
