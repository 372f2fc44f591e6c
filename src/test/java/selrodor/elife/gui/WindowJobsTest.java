/*
 * Checks the frame's window features. These are the explorer, toolbar and status bar toggles with
 * their menu check items, the options and about dialogs, and navigation in the file list explorer.
 * Each test gets the frame from frame(); dialogs are opened with later, found with window and
 * closed with press or dispose.
 */
package selrodor.elife.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static selrodor.elife.ElifeFixture.*;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.Test;

import selrodor.beans.filelistexplorer.FileListExplorer;
import selrodor.elife.Elife;
import selrodor.elife.gui.menus.ElifeMenuBar;
import selrodor.elife.gui.toolbars.ElifeToolBar;

public class WindowJobsTest {

	@Test
	public void explorerToolbarAndStatusbarHideAndShowWithTheirCheckItems() throws Exception {
		ElifeFrame frame = frame();
		PanelFileExplorer explorer = find(frame.getContentPane(), PanelFileExplorer.class);
		edt(() -> ElifeToolBar.cmdShowHideExplorer.doClick());
		// The toolbar button hides the explorer, clears the menu check item and stores "off" in
		// the explorer property.
		assertFalse(explorer.isShowing());
		assertFalse(ElifeMenuBar.mnuItemExplorer.isSelected());
		assertEquals("off", Elife.getProperty("explorer"));
		// The menu item shows the explorer again, so both controls act on the same state.
		edt(() -> ElifeMenuBar.mnuItemExplorer.doClick());
		assertTrue(explorer.isShowing());
		assertTrue(ElifeMenuBar.mnuItemExplorer.isSelected());

		edt(() -> ElifeMenuBar.mnuItemToolbar.doClick());
		assertFalse(ElifeFrame.getElifeToolBar().isVisible());
		assertFalse(ElifeMenuBar.mnuItemToolbar.isSelected());
		edt(() -> ElifeMenuBar.mnuItemStatusbar.doClick());
		assertFalse(ElifeFrame.getPanelStatus().isVisible());
		assertFalse(ElifeMenuBar.mnuItemStatusbar.isSelected());
		assertEquals("off", Elife.getProperty("statusbar"));
		// A second click on each item brings both bars back.
		edt(() -> ElifeMenuBar.mnuItemToolbar.doClick());
		edt(() -> ElifeMenuBar.mnuItemStatusbar.doClick());
		assertTrue(ElifeFrame.getElifeToolBar().isVisible());
		assertTrue(ElifeFrame.getPanelStatus().isVisible());

		// F8 dans le texte, comme l'élément du menu
		ElifeTextArea text = tabs().getCurrentPanelText().getTextArea();
		edt(() -> text.requestFocus());
		idle();
		// Job holds the F8 press so the same event can be sent twice; each press flips the
		// toolbar's visibility.
		Job f8 = () -> text.dispatchEvent(new KeyEvent(text, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_F8, KeyEvent.CHAR_UNDEFINED));
		edt(f8);
		assertFalse(ElifeFrame.getElifeToolBar().isVisible());
		edt(f8);
		assertTrue(ElifeFrame.getElifeToolBar().isVisible());
	}

	@Test
	public void optionsOkAppliesCancelKeepsAndNumberFieldsRefuseLetters() throws Exception {
		ElifeFrame frame = frame();
		Rectangle before = frame.getBounds();
		later(() -> ElifeMenuBar.mnuItemOptions.doClick());
		DiaOptions options = window(DiaOptions.class);
		List<IntTextField> fields = all(options, IntTextField.class);
		// The fields are x, y, width and height in that order: field 2 shows the width and field 0
		// the x.
		assertEquals("" + before.width, fields.get(2).getText());
		edt(() -> fields.get(0).getDocument().insertString(0, "a", null));
		// Inserting "a" leaves the x field unchanged, so letters are refused.
		assertEquals("" + before.x, fields.get(0).getText());
		edt(() -> fields.get(2).setText("700"));
		press(button(options, "Annuler"));
		// Cancel drops the width of 700 typed above.
		assertEquals(before, frame.getBounds());

		later(() -> ElifeMenuBar.mnuItemOptions.doClick());
		DiaOptions ok = window(DiaOptions.class);
		List<IntTextField> values = all(ok, IntTextField.class);
		edt(() -> {
			values.get(0).setText("10");
			values.get(1).setText("20");
			values.get(2).setText("700");
			values.get(3).setText("500");
			find(ok, JCheckBox.class).setSelected(!Elife.isFlatMenus());
		});
		// This is read before Ok while isFlatMenus still returns the old value, so flat is the
		// value expected afterwards.
		boolean flat = !Elife.isFlatMenus();
		press(button(ok, " Ok "));
		// Ok applies all four fields: x 10, y 20, width 700, height 500.
		assertEquals(new Rectangle(10, 20, 700, 500), frame.getBounds());
		assertEquals(flat, Elife.isFlatMenus());
	}

	@Test
	public void aboutShowsInfosAndSystemTabs() throws Exception {
		frame();
		later(() -> ElifeMenuBar.mnuItemAbout.doClick());
		DiaAbout about = window(DiaAbout.class);
		JTabbedPane tabs = find(about, JTabbedPane.class);
		assertEquals("Infos", tabs.getTitleAt(0));
		assertEquals("System", tabs.getTitleAt(1));
		JTextArea credits = find(about, JTextArea.class);
		assertTrue(credits.isShowing());
		assertTrue(credits.getHeight() > 0);
		// The dialog is still open after the checks, so it is disposed here.
		edt(() -> about.dispose());
	}

	/**
	 * Linear search by each element's toString; it returns -1 if no entry has that name.
	 */
	private static int row(FileListExplorer list, String name) {
		for (int i = 0; i < list.getModel().getSize(); i++)
			if (list.getModel().getElementAt(i).toString().equals(name))
				return i;
		return -1;
	}

	@Test
	public void explorerListsEntersGoesUpAndOpensFiles() throws Exception {
		ElifeFrame frame = frame();
		reset();
		FileListExplorer list = find(frame.getContentPane(), FileListExplorer.class);
		JLabel status = find(ElifeFrame.getPanelStatus(), JLabel.class);
		File dir = new File(home, "explore");
		new File(dir, "sub").mkdirs();
		file("explore/b.txt", "b");
		file("explore/A.txt", "a");
		edt(() -> PanelFileExplorer.setCurrentDirectory(dir.getPath()));
		// "." and ".." come first, then the directory, then the files.
		String[] names = { ".", "..", "sub", "A.txt", "b.txt" };
		assertEquals(names.length, list.getModel().getSize());
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], list.getModel().getElementAt(i).toString());
		assertEquals(dir.getPath(), status.getText());

		// Double-clic sur un dossier
		edt(() -> {
			Rectangle cell = list.getCellBounds(2, 2);
			// A MOUSE_CLICKED event with click count 2, two pixels inside row 2, which holds
			// "sub".
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, cell.y + 2, 2, false));
		});
		assertEquals(new File(dir, "sub"), list.getCurrentDirectory());
		// Entrée sur ".."
		edt(() -> {
			list.setSelectedIndex(1);
			// Enter is sent as KEY_RELEASED with ".." selected, which moves back up to dir.
			list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		});
		assertEquals(dir, list.getCurrentDirectory());
		// Entrée sur un fichier : ouvert dans un onglet
		edt(() -> {
			// The row of b.txt is looked up by name instead of by a fixed index.
			list.setSelectedIndex(row(list, "b.txt"));
			list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		});
		assertEquals(new File(dir, "b.txt"), tabs().getCurrentPanelText().getFile());

		edt(() -> button(frame.getContentPane(), "Disque(s)").doClick());
		assertNull(list.getCurrentDirectory());
		// The Disque(s) button leaves no current directory, and the list then starts with the
		// first root.
		assertEquals(File.listRoots()[0].getPath(), list.getModel().getElementAt(0).toString());
		edt(() -> button(frame.getContentPane(), "Java VM").doClick());
		assertEquals(Elife.JAVA_DIRECTORY, list.getCurrentDirectory());
		edt(() -> button(frame.getContentPane(), "R\u00e9pertoire personnel").doClick());
		assertEquals(Elife.HOME_DIRECTORY, list.getCurrentDirectory());
		// The status label follows the explorer to the home directory.
		assertEquals(home.getPath(), status.getText());

		// ".." à la racine : les disques
		edt(() -> PanelFileExplorer.setCurrentDirectory(File.listRoots()[0].getPath()));
		edt(() -> {
			list.setSelectedIndex(1);
			list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		});
		// ".." at a root gives the same null directory as the Disque(s) button.
		assertNull(list.getCurrentDirectory());

		// Une copie sérialisée de l'explorateur prévient encore ses écouteurs
		edt(() -> {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Round-trips an explorer through Java serialization in memory.
			new ObjectOutputStream(bytes).writeObject(new FileListExplorer(dir));
			FileListExplorer copy = (FileListExplorer) new ObjectInputStream(
					new ByteArrayInputStream(bytes.toByteArray())).readObject();
			copy.setCurrentDirectory(new File(dir, "sub"));
			// The copy read back can still change its directory.
			assertEquals(new File(dir, "sub"), copy.getCurrentDirectory());
		});
	}
}
