/*
 * Drives the tabbed editor through the fixture's static helpers. It covers opening a large file,
 * saving every untitled tab through two file choices, and closing all tabs when one close is
 * cancelled. Each test starts from reset() and makes its Swing changes in edt or later blocks
 * before it asserts.
 */
package selrodor.elife.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static selrodor.elife.ElifeFixture.*;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

import selrodor.elife.Elife;

public class FileTabbedPaneTest {

	@Before
	public void setUp() throws Exception {
		reset();
	}

	@Test
	public void fileOverOneBufferOpensWhole() throws Exception {
		// The 5000 lines of "ligne numero i" add up to 88,890 characters, from 10 lines of 15, 90
		// of 16, 900 of 17 and 4000 of 18.
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 5000; i++)
			text.append("ligne numero ").append(i).append('\n');
		File f = file("big.txt", text.toString());
		edt(() -> tabs().addTab(f));
		assertEquals("big.txt", tabs().getTitleAt(0));
		// The expected text drops the last '\n', so the area holds the content without its final
		// line break.
		assertEquals(text.substring(0, text.length() - 1), panel(0).getTextArea().getText());
	}

	@Test
	public void saveAllAsksForEachUntitledTabAndRetitlesBoth() throws Exception {
		edt(() -> {
			panel(0).getTextArea().setText("class A {}");
			tabs().addNewTab();
			panel(1).getTextArea().setText("b");
		});
		// choose(a) and choose(b) answer the two file prompts in tab order, one for each untitled
		// tab.
		later(() -> Elife.getAction("saveall").actionPerformed(null));
		File a = new File(home, "A.java");
		File b = new File(home, "b.txt");
		choose(a);
		choose(b);
		assertEquals("A.java", tabs().getTitleAt(0));
		// Naming the first file A.java switched its syntax to Java, and the saved content ends
		// with the platform line separator.
		assertEquals("Java", panel(0).getTextArea().getSyntax());
		assertEquals("b.txt", tabs().getTitleAt(1));
		assertEquals("class A {}" + System.getProperty("line.separator"), read(a));
	}

	@Test
	public void closeAllKeepsTheTabWhoseCloseWasCancelled() throws Exception {
		edt(() -> {
			tabs().addTab(file("clean.txt", "propre"));
			tabs().addNewTab();
			panel(1).getTextArea().setSelectedText("non enregistre");
			tabs().setSelectedIndex(0);
		});
		later(() -> Elife.getAction("closeall").actionPerformed(null));
		// 2 is JOptionPane.CANCEL_OPTION, given for the modified untitled tab; clean.txt closes
		// and the untitled tab stays with its text.
		answer(2);
		assertEquals(1, tabs().getTabCount());
		assertNull(panel(0).getFile());
		assertEquals("non enregistre", panel(0).getTextArea().getText());
	}
}
