/*
 * Main window. It puts the toolbar at the top, the status panel at the bottom, and a split pane in
 * the middle with the file explorer on the left and the file tabs on the right. The constructor
 * runs the Elife setup calls in a fixed order: MenuAction.parent is set before initActions, and
 * properties are loaded before init reads them to restore the explorer, the toolbar and status bar
 * visibility, and the geometry. The toolbar, menu bar and status panel are held in static fields,
 * shared through static getters. Closing the window saves the directory, the geometry and the
 * properties, then closes the tabs and quits if they end empty.
 */
package selrodor.elife.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

import selrodor.elife.Elife;
import selrodor.elife.Utilities;
import selrodor.elife.actions.MenuAction;
import selrodor.elife.gui.menus.ElifeMenuBar;
import selrodor.elife.gui.toolbars.ElifeToolBar;

// CLASSE ELIFEFRAME
////////////////////

public class ElifeFrame extends JFrame
{
	// VARIABLES
	///////////
	
	// Components
	private final PanelFileExplorer pnlFileExplorer;
	private final FileTabbedPane tabbedPane;
	/**
	 * Static: a second frame built here would replace the instances seen by every caller of the
	 * getters.
	 */
	private static PanelStatus pnlStatus;
	private static ElifeToolBar toolBar;
	private static ElifeMenuBar menuBar;
	private JSplitPane splitVertical; 
	
	// Properties	
	private int dividerSize = 10;
	
	// CONSTRUCTORS
	///////////////
	
	public ElifeFrame()
	{
		super();
		
		Elife.initUI();
		MenuAction.parent = this;
		Elife.initActions();
		Elife.initProperties();

		// Créer les Composants graphiques
		pnlFileExplorer = new PanelFileExplorer(this);
        tabbedPane = new FileTabbedPane(this); //Création de la zone « tabuler » contenant les buffers.
		splitVertical = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, pnlFileExplorer, tabbedPane);
		splitVertical.setOneTouchExpandable(true);
		// F8 va à l'accélérateur du menu (barre d'outils), pas au diviseur
		splitVertical.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F8"), "none");
		toolBar = new ElifeToolBar();
		menuBar = new ElifeMenuBar();
		setJMenuBar(menuBar);

		setTitle ("Elife");
		setIconImage(getToolkit().createImage(
	        Utilities.getURL("images/elife.jpg", Elife.class)) );

		// Crée le nouveau panneau status
		pnlStatus = new PanelStatus();
		
		Container c = getContentPane();
		
		// Ajouter les Composants 
		//-----------------------
		// Le jSplitPane contenant la file Explorer et le TabbedPane.
		c.add(toolBar, BorderLayout.NORTH);
		c.add(pnlStatus, BorderLayout.SOUTH);
		c.add(splitVertical, BorderLayout.CENTER);
		
		// Evénement fermer une fenêtre.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// The window is not hidden by default, so if closeAllandExit does not call
				// System.exit, it stays on screen.
				setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				exit();
			}
		});
		
		init();
	}

	// METHODS
	//////////
	
	private void init()
	{
		// This is restored before the visibility checks, so showing the explorer later reports the
		// saved directory.
		PanelFileExplorer.setCurrentDirectory(Elife.getProperty("explorerdir"));
		if (Elife.getProperty("explorer").equals("off"))
			hideOrShowFileExplorer();
		
		if (Elife.getProperty("toolbar").equals("off")) {
			toolBar.setVisible(false);
			ElifeMenuBar.mnuItemToolbar.setSelected(false);
		}
		if (Elife.getProperty("statusbar").equals("off")) {
			pnlStatus.setVisible(false);
			ElifeMenuBar.mnuItemStatusbar.setSelected(false);
		}

		Utilities.loadGeometry(this, "Elife"); // Charger la taille
		Utilities.changePlaf(this, "metal");
		
		// Masquer le séparateur si l'explorateur est caché
		if (Elife.getProperty("explorer").equals("off"))
			splitVertical.setDividerSize(0);
	}
	
	// Accesseurs
	
	public File getFileExplorerDirectory()
	{
		String dir = PanelFileExplorer.getCurrentDirectory();
		
		// A single space stands for "no directory" and maps to null.
		return (dir.equals(" ")) ? null : new File(dir);
	}
	
	public FileTabbedPane getTabbedPane()
	{
		return tabbedPane;
	}
	
	public static ElifeToolBar getElifeToolBar()
	{
		return toolBar;
	}
	
	public static ElifeMenuBar getElifeMenuBar()
	{
		return menuBar;
	}
	
	public static PanelStatus getPanelStatus()
	{
		return pnlStatus;
	}

	// Actions
	
	public void hideOrShowFileExplorer()
	{
		// A null left component means the explorer is hidden; removing it in the else branch is
		// what makes this test true next time.
		if (splitVertical.getLeftComponent() == null) { // hide->show
			splitVertical.setLeftComponent(pnlFileExplorer);
			Elife.setProperty("explorer", "on");
			splitVertical.resetToPreferredSizes();
			splitVertical.setDividerSize(dividerSize);
			PanelStatus.setFileText(PanelFileExplorer.getCurrentDirectory());
			ElifeMenuBar.mnuItemExplorer.setSelected(true);
		}
		else { // show->hide		
			splitVertical.remove(pnlFileExplorer);
			splitVertical.setDividerSize(0);
			Elife.setProperty("explorer", "off");
			PanelStatus.setFileText("");
			ElifeMenuBar.mnuItemExplorer.setSelected(false);
		}
	}
	
	public void hideOrShowToolbar()
	{
		if (toolBar.isVisible()) {
			toolBar.setVisible(false);
			Elife.setProperty("toolbar", "off");
		}
		else {
			toolBar.setVisible(true);
			Elife.setProperty("toolbar", "on");
		}
	}

	public void hideOrShowStatusbar()
	{
		if (pnlStatus.isVisible()) {
			pnlStatus.setVisible(false);
			Elife.setProperty("statusbar", "off");
		}
		else {
			pnlStatus.setVisible(true);
			Elife.setProperty("statusbar", "on");
		}
	}
	
	public void closeAllandExit()
	{
		// Fermer tout et quitter
		tabbedPane.supprAllTabs();
		// Quitter si le Buffer est vide et la fenêtre n'est pas sauvegardée.
		if (tabbedPane.getTabCount()==1 && tabbedPane.firstTabIsEmptyAndNew())
			System.exit(0);
	}
	
	public void exit()
	{
		Elife.setProperty("explorerdir", PanelFileExplorer.getCurrentDirectory());

		// Values of -5 or less are saved as 0. For example, x = -8 is stored as "0", while x = -3
		// is stored as "-3".
		if (getX() > -5)
			Elife.setProperty("Elife.x", "" + getX());
		else
			Elife.setProperty("Elife.x", "0");
		if (getY() > -5)
			Elife.setProperty("Elife.y", "" + getY());
		else
			Elife.setProperty("Elife.y", "0");
		Elife.setProperty("Elife.height", "" + getHeight());
		Elife.setProperty("Elife.width", "" + getWidth());

		// Properties are saved before closeAllandExit, since that call may end the process.
		Elife.saveProps();

		closeAllandExit();
	}

}
