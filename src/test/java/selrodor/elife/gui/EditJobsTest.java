/*
 * Checks the edit commands of the menu bar, tool bar, popup and status bar, which are static
 * components shared by the whole frame, and that they act on and reflect the selected tab. reset
 * runs before each test, so panel(0) is the tab it leaves.
 */
package selrodor.elife.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static selrodor.elife.ElifeFixture.*;

import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;
import org.syntax.jedit.tokenmarker.JavaTokenMarker;

import selrodor.elife.gui.menus.ElifeMenuBar;
import selrodor.elife.gui.menus.ElifePopupMenu;
import selrodor.elife.gui.toolbars.ElifeToolBar;
import selrodor.elife.gui.toolbars.StatusToolBar;

public class EditJobsTest {

	@Before
	public void setUp() throws Exception {
		reset();
	}

	/**
	 * Undo and redo each appear in three places, and all three must be enabled or disabled
	 * together.
	 */
	private static void assertUndoRedo(boolean undo, boolean redo) {
		assertEquals(undo, ElifeMenuBar.mnuItemUndo.isEnabled());
		assertEquals(undo, ElifeToolBar.cmdUndo.isEnabled());
		assertEquals(undo, ElifePopupMenu.mnuItemUndo.isEnabled());
		assertEquals(redo, ElifeMenuBar.mnuItemRedo.isEnabled());
		assertEquals(redo, ElifeToolBar.cmdRedo.isEnabled());
		assertEquals(redo, ElifePopupMenu.mnuItemRedo.isEnabled());
	}

	@Test
	public void undoRedoAndTheirCommandsFollowTheSelectedTab() throws Exception {
		ElifeTextArea text = panel(0).getTextArea();
		assertUndoRedo(false, false);
		// Inserting text gives undo something to undo, while redo stays off.
		edt(() -> text.setSelectedText("abc"));
		assertUndoRedo(true, false);

		edt(() -> ElifeMenuBar.mnuItemUndo.doClick());
		assertEquals("", text.getText());
		assertUndoRedo(false, true);
		edt(() -> ElifeToolBar.cmdRedo.doClick());
		assertEquals("abc", text.getText());
		assertUndoRedo(true, false);

		// A new tab has its own history, so both commands go off, and reselecting tab 0 brings its
		// state back.
		edt(() -> tabs().addNewTab());
		assertUndoRedo(false, false);
		edt(() -> tabs().setSelectedIndex(0));
		assertUndoRedo(true, false);
	}

	@Test
	public void cutCopyPasteAndSelectAll() throws Exception {
		ElifeTextArea text = panel(0).getTextArea();
		edt(() -> {
			text.setText("un deux");
			text.select(0, 2);
		});
		edt(() -> ElifeMenuBar.mnuItemCopy.doClick());
		edt(() -> text.setCaretPosition(7));
		edt(() -> ElifeMenuBar.mnuItemPaste.doClick());
		// "un" is copied and pasted at offset 7, the end; the cut then removes offsets 2..7 ("
		// deux"), which is pasted at 0, leaving nine characters for select all.
		assertEquals("un deuxun", text.getText());
		edt(() -> text.select(2, 7));
		edt(() -> ElifeMenuBar.mnuItemCut.doClick());
		assertEquals("unun", text.getText());
		edt(() -> text.setCaretPosition(0));
		edt(() -> ElifeMenuBar.mnuItemPaste.doClick());
		assertEquals(" deuxunun", text.getText());

		edt(() -> ElifeMenuBar.mnuItemSelectAll.doClick());
		assertEquals(0, text.getSelectionStart());
		assertEquals(9, text.getSelectionEnd());
	}

	@Test
	public void syntaxComboSetsTheSelectedTabSyntax() throws Exception {
		// Picking an item in the combo sets the syntax and the token marker of the selected tab;
		// the syntax is put back to Texte at the end.
		edt(() -> ElifeToolBar.cmbSyntax.setSelectedItem("Java"));
		assertEquals("Java", panel(0).getTextArea().getSyntax());
		assertTrue(panel(0).getTextArea().getTokenMarker() instanceof JavaTokenMarker);
		edt(() -> ElifeToolBar.cmbSyntax.setSelectedItem("Texte"));
	}

	/**
	 * Only a KEY_PRESSED event with no character is dispatched, so the new line and its indent
	 * come from the key-press handling.
	 */
	private static void enter(ElifeTextArea text) throws Exception {
		edt(() -> text.dispatchEvent(new KeyEvent(text, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED)));
	}

	@Test
	public void statusToolBarAutoIndentEolMarkersAndLineCol() throws Exception {
		PanelTextEditor panel = panel(0);
		ElifeTextArea text = panel.getTextArea();
		edt(() -> text.setText("\tif (x) {"));
		edt(() -> text.setCaretPosition(9));
		enter(text);
		// Texte : l'indentation seule
		assertEquals("\tif (x) {\n\t", text.getText());

		// After switching to Java, the reference line is "\t" with no brace, so only one tab is
		// copied; the text is then reset to get the brace case.
		edt(() -> text.changeSyntax("Java"));
		enter(text);
		assertEquals("\tif (x) {\n\t\n\t", text.getText());
		edt(() -> text.setText("\tif (x) {"));
		edt(() -> text.setCaretPosition(9));
		enter(text);
		assertEquals("\tif (x) {\n\t\t", text.getText());

		// With auto-indent toggled off, Enter inserts a bare newline; the second click turns it
		// back on.
		AbstractButton autoIndent = button(panel, "Auto-indentation (on/off)");
		edt(() -> autoIndent.doClick());
		enter(text);
		assertEquals("\tif (x) {\n\t\t\n", text.getText());
		edt(() -> autoIndent.doClick());

		AbstractButton eol = button(panel, "Marqueurs de fin de lignes (on/off)");
		assertFalse(text.getPainter().getEOLMarkersPainted());
		edt(() -> eol.doClick());
		assertTrue(text.getPainter().getEOLMarkersPainted());
		edt(() -> eol.doClick());
		assertFalse(text.getPainter().getEOLMarkersPainted());

		JLabel lineCol = find(find(panel, StatusToolBar.class), JLabel.class);
		edt(() -> text.setCaretPosition(12));
		assertEquals("Line: 2/3   Col: 3/3", lineCol.getText());
	}

	/**
	 * After addNewTab the second tab is selected, so the popup items must touch only panel(1).
	 */
	@Test
	public void popupItemsActOnTheSelectedTab() throws Exception {
		edt(() -> {
			panel(0).getTextArea().setText("premier");
			tabs().addNewTab();
			panel(1).getTextArea().setText("second");
		});
		edt(() -> ElifePopupMenu.mnuItemSelectAll.doClick());
		assertEquals("second", panel(1).getTextArea().getSelectedText());
		assertEquals(null, panel(0).getTextArea().getSelectedText());
		edt(() -> ElifePopupMenu.mnuItemUndo.doClick());
		assertEquals("", panel(1).getTextArea().getText());
		assertEquals("premier", panel(0).getTextArea().getText());
	}
}
