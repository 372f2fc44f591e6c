/*
 * Checks what the first start through ElifeFixture.frame shows: an 800x600 frame, four menus with
 * Fichier first, one "Sans titre" tab, and the explorer in the temporary home.
 */
package selrodor.elife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import selrodor.elife.gui.ElifeFrame;
import selrodor.elife.gui.PanelFileExplorer;

public class StartTest {

	@Test
	public void mainOpensTheFrameWithMenusOneTabAndTheExplorerOnHome() throws Exception {
		ElifeFrame frame = ElifeFixture.frame();
		assertTrue(frame.isShowing());
		assertEquals(800, frame.getWidth());
		assertEquals(600, frame.getHeight());
		assertEquals(4, frame.getJMenuBar().getMenuCount());
		assertEquals("Fichier", frame.getJMenuBar().getMenu(0).getText());
		assertEquals(1, frame.getTabbedPane().getTabCount());
		assertEquals("Sans titre", frame.getTabbedPane().getTitleAt(0));
		// The expected path goes through File.getPath so it is compared in the form that File
		// gives.
		assertEquals(new File(ElifeFixture.home.getPath()).getPath(), PanelFileExplorer.getCurrentDirectory());
	}
}
