/*
 * Drives the documentation browser opened by the "doc" action: it starts on about.htm, selecting a
 * tree row loads another page, and Précédent and Suivant walk the history. The location field is
 * asserted at once, while the page text is polled with waitFor.
 */
package selrodor.elife.gui;

import static org.junit.Assert.assertTrue;
import static selrodor.elife.ElifeFixture.*;

import javax.swing.JEditorPane;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.Test;

import selrodor.elife.Elife;

public class DocBrowserTest {

	@Test
	public void browserShowsAboutThenAnEntryAndGoesBackAndForward() throws Exception {
		frame();
		edt(() -> Elife.getAction("doc").actionPerformed(null));
		DocBrowser browser = window(DocBrowser.class);
		JTextField location = find(browser.getContentPane(), JTextField.class);
		JEditorPane page = find(browser.getContentPane(), JEditorPane.class);
		JTree tree = find(browser.getContentPane(), JTree.class);
		assertTrue(location.getText().endsWith("/doc/about.htm"));
		// The page content can arrive after the location changes, so it is polled rather than
		// asserted directly.
		waitFor(() -> page.getText().contains("Elife est un"));

		// Ligne 1 : "Installer Elife"
		edt(() -> tree.setSelectionRow(1));
		assertTrue(location.getText().endsWith("/doc/install.htm"));
		waitFor(() -> page.getText().contains("java -jar elife.jar"));

		// The history buttons are found by text or tooltip and clicked on the event thread.
		edt(() -> button(browser.getContentPane(), "Précédent").doClick());
		assertTrue(location.getText().endsWith("/doc/about.htm"));
		waitFor(() -> page.getText().contains("Elife est un"));
		edt(() -> button(browser.getContentPane(), "Suivant").doClick());
		assertTrue(location.getText().endsWith("/doc/install.htm"));
	}
}
