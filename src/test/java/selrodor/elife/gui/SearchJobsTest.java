/*
 * Checks find, find-next, replace and go-to-line on "Alpha beta\nALPHA gamma\nalpha", whose lines
 * start at offsets 0, 11 and 23. The find/replace dialog is opened with later and located with
 * window, and its controls are reached by type or by button label.
 */
package selrodor.elife.gui;

import static org.junit.Assert.assertEquals;
import static selrodor.elife.ElifeFixture.*;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import selrodor.elife.gui.menus.ElifeMenuBar;

public class SearchJobsTest {
	private ElifeTextArea text;

	@Before
	public void setUp() throws Exception {
		reset();
		text = panel(0).getTextArea();
		edt(() -> {
			text.setText("Alpha beta\nALPHA gamma\nalpha");
			text.setCaretPosition(0);
		});
	}

	/**
	 * Both ends are compared, so a caret move that selects nothing fails.
	 */
	private void assertSelected(int start, int end) {
		assertEquals(start, text.getSelectionStart());
		assertEquals(end, text.getSelectionEnd());
	}

	@Test
	public void findFromTheCaretWithAndWithoutCaseThenFindNext() throws Exception {
		// Sans motif, Rechercher Suivant ne fait rien
		edt(() -> ElifeMenuBar.mnuItemFindNext.doClick());
		assertSelected(0, 0);

		later(() -> ElifeMenuBar.mnuItemFind.doClick());
		DiaFindReplace dialog = window(DiaFindReplace.class);
		JTextField search = find(dialog, JTextField.class);
		// The dot stands for the h, so the pattern fits all three words.
		edt(() -> search.setText("alp.a"));
		edt(() -> button(dialog, "Rechercher").doClick());
		// With the checkbox in its first state the search finds "Alpha" at 0-5 and then "ALPHA" at
		// 11-16, so case is ignored.
		assertSelected(0, 5);
		edt(() -> button(dialog, "Rechercher").doClick());
		assertSelected(11, 16);

		edt(() -> find(dialog, JCheckBox.class).setSelected(false));
		edt(() -> button(dialog, "Rechercher").doClick());
		// With the box cleared, the search goes on from 16 and lands on the lowercase "alpha" at
		// 23-28.
		assertSelected(23, 28);
		// Plus rien après : recommencer au début
		edt(() -> find(dialog, JCheckBox.class).setSelected(true));
		later(() -> button(dialog, "Rechercher").doClick());
		// Past the last match the dialog asks whether to start again, and YES wraps to 0-5.
		answer(JOptionPane.YES_OPTION);
		assertSelected(0, 5);
		press(button(dialog, "Annuler"));
		// The pattern stays on the text area after the dialog closes, and find-next below uses it.
		assertEquals("alp.a", text.getFindPattern());

		edt(() -> text.setCaretPosition(0));
		edt(() -> ElifeMenuBar.mnuItemFindNext.doClick());
		assertSelected(0, 5);
		edt(() -> ElifeMenuBar.mnuItemFindNext.doClick());
		assertSelected(11, 16);
	}

	@Test
	public void replaceInTheSelectionThenReplaceAll() throws Exception {
		// The range 0-10 covers only the first line, "Alpha beta".
		edt(() -> text.select(0, 10));
		later(() -> ElifeMenuBar.mnuItemReplace.doClick());
		DiaFindReplace dialog = window(DiaFindReplace.class);
		edt(() -> {
			find(dialog, JTextField.class).setText("alpha");
			all(dialog, JTextField.class).get(1).setText("omega");
		});
		edt(() -> button(dialog, "Remplacer").doClick());
		// The capitalised "Alpha" inside the selection is replaced, so replace also ignores case
		// here.
		assertEquals("omega beta\nALPHA gamma\nalpha", text.getText());
		// puis la correspondance suivante est sélectionnée
		assertSelected(11, 16);

		// Replace all changes the two remaining matches, "ALPHA" and "alpha".
		edt(() -> button(dialog, "Remplacer tout").doClick());
		assertEquals("omega beta\nomega gamma\nomega", text.getText());
		press(button(dialog, "Annuler"));
	}

	@Test
	public void gotoLineMovesTheCaretToTheLineStart() throws Exception {
		later(() -> ElifeMenuBar.mnuItemGoto.doClick());
		edt(() -> find(shown(JOptionPane.class), JTextField.class).setText("2"));
		answer(0);
		assertEquals(11, text.getCaretPosition());

		later(() -> ElifeMenuBar.mnuItemGoto.doClick());
		edt(() -> find(shown(JOptionPane.class), JTextField.class).setText("deux"));
		answer(0);
		// "deux" is not a number, and the caret is still at 11 from the jump before.
		assertEquals(11, text.getCaretPosition());
	}
}
