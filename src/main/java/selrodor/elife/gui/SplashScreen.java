package selrodor.elife.gui;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

import selrodor.elife.Utilities;

/**
 * Window without decorations that shows a picture centred on the screen while the main frame is
 * built.
 */
public class SplashScreen extends JWindow {

	public SplashScreen(URL image) {
		super();
		getContentPane().add(new JLabel(new ImageIcon(image)));
		pack();
		// Centrage à l'écran
		setLocation(Utilities.getCenterComponent(this));
		show();
	}

	// Ferme la fenêtre
	public void setTerminated() {
		dispose();
	}
}
