package selrodor.elife;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Static helpers for dialogs, resource loading, window placement and look-and-feel switching.
 */
public class Utilities {
	
	// Boite de dialogue d'entrée de données
	public static String showInputQuestion(Component parent, String s, String title) {
		// Returns null when the dialog is cancelled or closed.
		return JOptionPane.showInputDialog(parent,s,title,JOptionPane.QUESTION_MESSAGE);
	}
	// Boite de dialogue d'erreur
	public static void showError(String s) {
		JOptionPane.showMessageDialog(null,s,"Erreur",JOptionPane.ERROR_MESSAGE);
	}
	// Boite de dialogue d'enregistrement de fichier
	public static int showWantToSaveFile(Component parent, String file) {
		// Returns YES_OPTION, NO_OPTION, CANCEL_OPTION or CLOSED_OPTION.
		return JOptionPane.showConfirmDialog(parent,"Voulez-vous enregistrer le fichier "+file+" ?","Attention",JOptionPane.YES_NO_CANCEL_OPTION);
	}
	// Boite de dialogue d'information
	public static void showMessage(String title, String s) {
		JOptionPane.showMessageDialog(null,s,title,JOptionPane.INFORMATION_MESSAGE);
	}
	// Bip sonore
	public static void beep() {
		Toolkit.getDefaultToolkit().beep();
	}
	
	// Retourne une image
	public static Image getImage(String name, Class from) {
		// Names resolve relative to the package of from unless they start with '/'.
		return Toolkit.getDefaultToolkit().getImage(from.getResource(name));
	}
	// Retourne une url
	public static URL getURL(String name, Class from) {
		return from.getResource(name);
	}	
	// Retourn une icon
	public static ImageIcon getIcon(String name, Class from) {
		return new ImageIcon(from.getResource(name));
	}
	// Retourne le point qu'il faut pour centrer un composent dans la fenêtre parent
	public static Point getCenterComponentChild(Component father,Component child) {
		// Example: a parent at x=100 with width 800 and a child of width 200 give
		// x=100+400-100=400.
		int x = father.getX()+father.getWidth()/2-child.getWidth()/2;
		int y = father.getY()+father.getHeight()/2-child.getHeight()/2;
		return new Point(x,y);
	}	
	// Retourne le point qu'il faut pour centrer un composent dans un écran
	public static Point getCenterComponent(Component component) {
		Dimension d = component.getToolkit().getScreenSize();
		int x = d.width/2-component.getWidth()/2;
		int y = d.height/2-component.getHeight()/2;
		return new Point(x,y);
	}
	// Retourne le suffixe d'un fichier
	public static final String getFileExtension(File f) {
		String filename = f.getName();
		// The extension keeps its dot: "notes.txt" gives ".txt", "archive.tar.gz" gives ".gz", and
		// a name without a dot gives "".
		int dot = filename.lastIndexOf('.');
		if (dot<0)
			return "";
		else
			return filename.substring(dot);
	}
	// Charge la géometrie sauvegardé d'un composant
	public static void loadGeometry(Window comp, String name) {
		int width,height,x,y;
		try {
			// A missing key also lands in the catch, since parseInt(null) throws
			// NumberFormatException. Width and height always fall back together.
			width = Integer.parseInt(Elife.getProperty(name+".width"));
			height = Integer.parseInt(Elife.getProperty(name+".height"));
		} catch(NumberFormatException e) {
			Dimension d = comp.getSize();
			width= d.width;
			height = d.height;
		}
		try {
			x = Integer.parseInt(Elife.getProperty(name+".x"));
			y = Integer.parseInt(Elife.getProperty(name+".y"));
		} catch(NumberFormatException e) {
			Dimension d = comp.getToolkit().getScreenSize();
			// Centres the window on screen: a 600x400 window on a 1024x768 screen goes to
			// (212,184).
			x = (d.width-width)/2;
			y = (d.height-height)/2;
		}
		// pack comes first so that setSize then overrides the packed preferred size.
		comp.pack();
		comp.setLocation(x,y);
		comp.setSize(width,height);
	}		
	// Change de Look & Feel
	public static void changePlaf(Component component, String lookAndFeel) {
		try {
			// An unrecognised name changes nothing but still refreshes the component tree.
			if (lookAndFeel.equals("metal"))		
				UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
			if (lookAndFeel.equals("motif"))
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
			if (lookAndFeel.equals("windows"))
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");	
			if (lookAndFeel.equals("mac"))
				UIManager.setLookAndFeel("javax.swing.plaf.mac.MacLookAndFeel");	
			// Demande la mise à jour de l'arbre de composants pour ce L&F.
			SwingUtilities.updateComponentTreeUI(component);
		} catch (UnsupportedLookAndFeelException e) {
			// Le L&F n'est pas disponible sur votre système
			String s = "Look & Feel non disponible sur votre système.\n";
			if (lookAndFeel.equals("windows"))
				s+="Ce look n'est disponible que sur une plate-forme Windows.";
			else
				if (lookAndFeel.equals("mac"))
					s+="Ce look n'est disponible que sur une plate-forme Macintosh.";
			JOptionPane.showMessageDialog(component,s,"Attention",JOptionPane.INFORMATION_MESSAGE);
		} catch (IllegalAccessException e) {
			// Le L&F n'est pas accessible sur votre système
			String s = "Look & Feel non accessible sur votre système.\n";
			if (lookAndFeel.equals("windows"))
				s+="Ce look n'est disponible que sur une plate-forme Windows.";
			else
				if (lookAndFeel.equals("mac"))
					s+="Ce look n'est disponible que sur une plate-forme Macintosh.";
			JOptionPane.showMessageDialog(component,s,"Attention",JOptionPane.INFORMATION_MESSAGE);
		} catch (ClassNotFoundException e) {
			// Le L&F est introuvable
			String s = "Look & Feel non trouvé.\n";
			if (lookAndFeel.equals("windows"))
				s+="Ce look n'est disponible que sur une plate-forme Windows.";
			else
				if (lookAndFeel.equals("mac"))
					s+="Ce look n'est disponible que sur une plate-forme Macintosh.";
			JOptionPane.showMessageDialog(component,s,"Attention",JOptionPane.INFORMATION_MESSAGE);
		} catch (InstantiationException e) {
			// This case and the generic one print to the console instead of showing a dialog.
			System.out.println("Ce Look & Feel ne peut être instancié.");
		} catch (Exception e) {
			System.out.println("Erreur d'exécution.");
		}
	}
}
