package selrodor.elife;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import selrodor.elife.gui.ElifeFrame;
import selrodor.elife.gui.FileTabbedPane;
import selrodor.elife.gui.PanelTextEditor;

/**
 * The main frame, started as Elife.main starts it, once per test JVM (the menu bar, tool bar and
 * popup menu hold static components), with user.home in a temporary folder.
 */
public class ElifeFixture {
	public static File home;
	private static ElifeFrame frame;

	public static synchronized ElifeFrame frame() throws Exception {
		if (frame == null) {
			home = Files.createTempDirectory("elife-home").toFile();
			System.setProperty("user.home", home.getPath());
			Elife.main(new String[0]);
			for (Frame f : Frame.getFrames())
				if (f instanceof ElifeFrame)
					frame = (ElifeFrame) f;
			idle();
		}
		return frame;
	}

	public static FileTabbedPane tabs() throws Exception {
		return frame().getTabbedPane();
	}

	public static PanelTextEditor panel(int index) throws Exception {
		return (PanelTextEditor) tabs().getComponentAt(index);
	}

	// Laisse un seul onglet vide, sans rien demander
	public static void reset() throws Exception {
		final FileTabbedPane tabs = tabs();
		edt(() -> {
			for (int i = 0; i < tabs.getTabCount(); i++)
				((PanelTextEditor) tabs.getComponentAt(i)).getTextArea().setDirty(false);
			tabs.supprAllTabs();
		});
	}

	public static File file(String name, String text) throws Exception {
		File f = new File(home, name);
		Files.write(f.toPath(), text.getBytes());
		return f;
	}

	public static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	public interface Job {
		void run() throws Exception;
	}

	// Exécute job dans le thread des événements et attend sa fin
	public static void edt(Job job) throws Exception {
		final Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				job.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
	}

	// Lance une action qui ouvre un dialogue modal, sans l'attendre
	public static void later(Job job) {
		SwingUtilities.invokeLater(() -> {
			try {
				job.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	// La fenêtre affichée de ce type
	public static <T extends Window> T window(Class<T> type) throws Exception {
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return true;
			return false;
		});
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}

	// Attend que la file d'événements soit vide (requestFocus passe par elle)
	public static void idle() throws Exception {
		for (int i = 0; i < 3; i++)
			edt(() -> {});
	}

	public static void waitFor(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		if (!condition.getAsBoolean())
			throw new AssertionError("condition not reached");
	}

	// Le composant de ce type dans un dialogue affiché
	public static <T> T shown(Class<T> type) throws Exception {
		final Object[] found = new Object[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && (found[0] = find((JDialog) w, type)) != null)
					return true;
			return false;
		});
		return type.cast(found[0]);
	}

	// Presse b, puis attend la fermeture de sa fenêtre
	public static void press(AbstractButton b) throws Exception {
		final Window w = SwingUtilities.getWindowAncestor(b);
		edt(() -> b.doClick());
		waitFor(() -> !w.isShowing());
		idle();
	}

	public static <T> T find(Container c, Class<T> type) {
		List<T> found = all(c, type);
		return found.isEmpty() ? null : found.get(0);
	}

	public static AbstractButton button(Container c, String textOrTip) {
		for (AbstractButton b : all(c, AbstractButton.class))
			if (textOrTip.equals(b.getText()) || textOrTip.equals(b.getToolTipText()))
				return b;
		return null;
	}

	// Presse le bouton n (0 Oui, 1 Non, 2 Annuler) du JOptionPane affiché
	public static void answer(int n) throws Exception {
		JOptionPane pane = shown(JOptionPane.class);
		press(all(pane, AbstractButton.class).get(n));
	}

	// Tous les composants de ce type, dans l'ordre
	public static <T> List<T> all(Container c, Class<T> type) {
		List<T> list = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				list.add(type.cast(child));
			if (child instanceof Container)
				list.addAll(all((Container) child, type));
		}
		return list;
	}

	// Choisit le fichier f dans le JFileChooser affiché, ou Annuler si f est null
	public static void choose(final File f) throws Exception {
		final JFileChooser chooser = shown(JFileChooser.class);
		final Window w = SwingUtilities.getWindowAncestor(chooser);
		edt(() -> {
			chooser.setSelectedFile(f);
			if (f == null)
				chooser.cancelSelection();
			else
				chooser.approveSelection();
		});
		waitFor(() -> !w.isShowing());
		idle();
	}
}
