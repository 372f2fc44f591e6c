/*
 * Runs the file commands end to end through menu items. Commands that open a modal file chooser or
 * JOptionPane are started with later so the test thread is not blocked, and choose or answer then
 * presses the dialog's buttons. Saved files end each line with the platform line separator,
 * including the last line.
 */
package selrodor.elife.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static selrodor.elife.ElifeFixture.*;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

import selrodor.elife.Elife;
import selrodor.elife.gui.menus.ElifeMenuBar;

public class FileJobsTest {
	/**
	 * Expected file contents are built with this separator because saving writes it after every
	 * line.
	 */
	private static final String EOL = System.getProperty("line.separator");

	@Before
	public void setUp() throws Exception {
		reset();
	}

	@Test
	public void openReplacesTheBlankTabAndTakesTheSyntaxOfTheExtension() throws Exception {
		File f = file("Main.java", "class Main {}");
		later(() -> ElifeMenuBar.mnuItemOpen.doClick());
		choose(f);
		// Opening a file replaces the blank tab instead of adding one.
		assertEquals(1, tabs().getTabCount());
		assertEquals("Main.java", tabs().getTitleAt(0));
		assertEquals(f.getPath(), tabs().getToolTipTextAt(0));
		assertEquals("class Main {}", panel(0).getTextArea().getText());

		// Pairs of file name and expected syntax; the name is passed as the assertion message so a
		// failure names the case.
		String[][] syntaxes = { { "a.jav", "Java" }, { "a.c", "C" }, { "a.h", "C" }, { "a.cpp", "C++" },
				{ "a.cc", "C++" }, { "a.html", "HTML/XML" }, { "a.htm", "HTML/XML" }, { "a.xml", "HTML/XML" },
				{ "a.xsl", "HTML/XML" }, { "a.dtd", "HTML/XML" }, { "a.sql", "SQL" }, { "GNUmakefile", "Makefile" },
				{ "a.txt", "Texte" } };
		for (String[] s : syntaxes) {
			File other = file(s[0], "x");
			edt(() -> tabs().addTab(other));
			assertEquals(s[0], s[1], tabs().getCurrentPanelText().getTextArea().getSyntax());
		}
		int count = tabs().getTabCount();
		// Opening a file that is already open selects its tab instead of adding another.
		edt(() -> tabs().addTab(f));
		assertEquals(count, tabs().getTabCount());
		assertEquals(0, tabs().getSelectedIndex());

		// Un fichier absent : message d'erreur et pas d'onglet
		later(() -> tabs().addTab(new File(home, "absent.txt")));
		// answer(0) presses the first button of the error message.
		answer(0);
		assertEquals(count, tabs().getTabCount());
	}

	@Test
	public void recentFilesListOpenAndClear() throws Exception {
		File a = file("recent-a.txt", "a");
		File b = file("recent-b.txt", "b");
		edt(() -> tabs().addTab(a));
		edt(() -> tabs().addTab(b));
		// The latest opened file comes first in the recent menu.
		assertEquals(b.getPath(), ElifeMenuBar.mnuRecents.getItem(0).getText());
		assertEquals(a.getPath(), ElifeMenuBar.mnuRecents.getItem(1).getText());

		reset();
		// After reset, item 1 reopens the older file into the single tab.
		edt(() -> ElifeMenuBar.mnuRecents.getItem(1).doClick());
		assertEquals(a, panel(0).getFile());

		// Clearing leaves one disabled placeholder item and removes slot 0 from the properties.
		edt(() -> ElifeMenuBar.mnuItemClearRecents.doClick());
		assertEquals(1, ElifeMenuBar.mnuRecents.getItemCount());
		assertEquals("Pas de fichiers récents", ElifeMenuBar.mnuRecents.getItem(0).getText());
		assertFalse(ElifeMenuBar.mnuRecents.getItem(0).isEnabled());
		assertNull(Elife.getProperty("recent.0"));
	}

	@Test
	public void saveSaveAsAndSaveOfAnUntitledTab() throws Exception {
		File f = file("save.txt", "x\r\ny");
		edt(() -> tabs().addTab(f));
		ElifeTextArea text = panel(0).getTextArea();
		edt(() -> text.setSelectedText("z"));
		assertTrue(text.isDirty());
		assertSame(FileTabbedPane.ICON_TEXT_MODIFIED, tabs().getIconAt(0));

		edt(() -> ElifeMenuBar.mnuItemSave.doClick());
		// The CR-LF file is saved with the platform separator after each line, the last included.
		assertEquals("zx" + EOL + "y" + EOL, read(f));
		assertFalse(text.isDirty());
		assertSame(FileTabbedPane.ICON_TEXT_OK, tabs().getIconAt(0));

		File sql = new File(home, "save.sql");
		// Save As to a .sql name renames the tab and switches its syntax to SQL.
		later(() -> ElifeMenuBar.mnuItemSaveAs.doClick());
		choose(sql);
		assertEquals("save.sql", tabs().getTitleAt(0));
		assertEquals(sql.getPath(), tabs().getToolTipTextAt(0));
		assertEquals("SQL", text.getSyntax());
		assertEquals("zx" + EOL + "y" + EOL, read(sql));

		edt(() -> {
			tabs().addNewTab();
			panel(1).getTextArea().setText("new");
		});
		File untitled = new File(home, "untitled.txt");
		// A tab with no file opens the chooser on Save as well.
		later(() -> ElifeMenuBar.mnuItemSave.doClick());
		choose(untitled);
		assertEquals("untitled.txt", tabs().getTitleAt(1));
		assertEquals("new" + EOL, read(untitled));
	}

	@Test
	public void closeAsksToSaveAModifiedTab() throws Exception {
		File yes = file("yes.txt", "a");
		edt(() -> tabs().addTab(yes));
		edt(() -> panel(0).getTextArea().setSelectedText("b"));
		later(() -> ElifeMenuBar.mnuItemClose.doClick());
		// Oui saves the edit ("b" inserted before "a") before closing.
		answer(0);
		assertEquals("ba" + EOL, read(yes));
		// Le dernier onglet fermé laisse un onglet vide
		assertTrue(tabs().firstTabIsEmptyAndNew());

		File no = file("no.txt", "a");
		edt(() -> tabs().addTab(no));
		edt(() -> panel(0).getTextArea().setSelectedText("b"));
		later(() -> ElifeMenuBar.mnuItemClose.doClick());
		// Non closes without saving, so the file still holds "a".
		answer(1);
		assertEquals("a", read(no));
		assertTrue(tabs().firstTabIsEmptyAndNew());

		edt(() -> tabs().addTab(no));
		edt(() -> panel(0).getTextArea().setSelectedText("b"));
		later(() -> ElifeMenuBar.mnuItemClose.doClick());
		// Annuler keeps the tab and its file open.
		answer(2);
		assertEquals(no, panel(0).getFile());

		// Fermer Tous : Oui enregistre, un onglet propre se ferme sans question
		File clean = file("clean.txt", "c");
		edt(() -> tabs().addTab(clean));
		// Only the modified tab asks a question, so a single answer is enough.
		later(() -> ElifeMenuBar.mnuItemCloseAll.doClick());
		answer(0);
		assertEquals("ba" + EOL, read(no));
		assertTrue(tabs().firstTabIsEmptyAndNew());
	}

	@Test
	public void aCancelledOrFailedSaveKeepsTheTabAndItsEdits() throws Exception {
		// Fermer, Oui, puis Annuler l'enregistrement : l'onglet reste
		edt(() -> panel(0).getTextArea().setText("garde"));
		later(() -> ElifeMenuBar.mnuItemClose.doClick());
		answer(0);
		// choose(null) cancels the save chooser, so the close is given up and the tab keeps its
		// text.
		choose(null);
		assertEquals("garde", panel(0).getTextArea().getText());

		// Enregistrer sous dans un dossier absent : message, le texte reste modifié
		later(() -> ElifeMenuBar.mnuItemSaveAs.doClick());
		choose(new File(home, "absent/garde.txt"));
		// Dismisses the error message; the tab stays dirty and keeps the modified icon.
		answer(0);
		assertTrue(panel(0).getTextArea().isDirty());
		assertSame(FileTabbedPane.ICON_TEXT_MODIFIED, tabs().getIconAt(0));

		// Enregistrer un fichier dont le dossier a été supprimé
		File dir = new File(home, "parti");
		dir.mkdir();
		File f = file("parti/p.txt", "p");
		edt(() -> tabs().addTab(f));
		edt(() -> tabs().getCurrentPanelText().getTextArea().setSelectedText("q"));
		// The file and its folder are removed after opening, so the save fails and the edit stays
		// unsaved.
		f.delete();
		dir.delete();
		later(() -> ElifeMenuBar.mnuItemSave.doClick());
		answer(0);
		assertTrue(tabs().getCurrentPanelText().getTextArea().isDirty());
		assertSame(FileTabbedPane.ICON_TEXT_MODIFIED, tabs().getIconAt(tabs().getSelectedIndex()));
	}

	@Test
	public void quitWritesTheSettingsThatTheNextStartReads() throws Exception {
		File f = file("quit.txt", "a");
		edt(() -> tabs().addTab(f));
		edt(() -> panel(0).getTextArea().setSelectedText("b"));
		// Turns the tool bar off so that the saved setting is "off".
		edt(() -> ElifeMenuBar.mnuItemToolbar.doClick());
		later(() -> ElifeMenuBar.mnuItemExit.doClick());
		// Annuler garde l'onglet, et la fenêtre reste ouverte
		answer(2);
		// The quit was cancelled, yet the settings file read below must already hold the frame
		// geometry, explorer folder, bar states and recent files.
		assertTrue(frame().isShowing());

		Properties saved = new Properties();
		saved.load(new FileInputStream(new File(home, ".elife.properties")));
		assertEquals("" + frame().getX(), saved.getProperty("Elife.x"));
		assertEquals("" + frame().getY(), saved.getProperty("Elife.y"));
		assertEquals("" + frame().getWidth(), saved.getProperty("Elife.width"));
		assertEquals("" + frame().getHeight(), saved.getProperty("Elife.height"));
		assertEquals(home.getPath(), saved.getProperty("explorerdir"));
		assertEquals("on", saved.getProperty("explorer"));
		assertEquals("off", saved.getProperty("toolbar"));
		assertEquals("on", saved.getProperty("statusbar"));
		assertEquals(f.getPath(), saved.getProperty("recent.0"));

		Elife.setProperty("toolbar", "on");
		// initProperties reloads the saved file, so the in-memory "on" is replaced by the saved
		// "off".
		Elife.initProperties();
		assertEquals("off", Elife.getProperty("toolbar"));
		// Turns the tool bar back on for later tests.
		edt(() -> ElifeMenuBar.mnuItemToolbar.doClick());
	}
}
