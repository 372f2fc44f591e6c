/*
 * Help window that shows HTML pages from the "doc" folder under Elife's home directory. The
 * contents tree on the left and the Prev/Next toolbar buttons both load pages through
 * HTMLViewer.setPage, which also shows the address in the location field. History lives in two
 * stacks on the viewer. prevStack holds the pages visited, with the current one on top. nextStack
 * holds the pages stepped back from. Picking a page in the tree clears nextStack, while Next pops
 * from it. The constructor opens the about page first, and that page becomes the base of the
 * history.
 */
package selrodor.elife.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Stack;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import selrodor.elife.Elife;
import selrodor.elife.Utilities;

	public class DocBrowser extends JFrame
	{
		// VARIABLES
		private JTextField txtUrl = new JTextField(50);
		private ElifeButton cmdPrev = new ElifeButton( 
			Utilities.getIcon("images/icon_back_s24.gif", Elife.class), "Précédent");
		private ElifeButton cmdNext = new ElifeButton( 
			Utilities.getIcon("images/icon_goto_s24.gif", Elife.class), "Suivant");
		private HTMLViewer viewer = new HTMLViewer(this);
		private ContentsTree contentsTree = new ContentsTree(this);

		/**
		 * Paths are relative to Elife.getElifeHome(); each one is appended to it and turned into a
		 * file URL.
		 */
		static final String INSTALL    = "/doc/install.htm";
		static final String HISTORY    = "/doc/history.htm";
		static final String ABOUT      = "/doc/about.htm";
		static final String GNU        = "/doc/gnu.htm";
		static final String MENUS      = "/doc/menus.htm";
		static final String MNU_FILE   = "/doc/mnu_file.htm";
		static final String MNU_EDIT   = "/doc/mnu_edit.htm";
		static final String MNU_SEARCH = "/doc/mnu_search.htm";
		static final String MNU_ELIFE  = "/doc/mnu_elife.htm";
		static final String OPTIONS    = "/doc/options.htm";
		static final String EXPLORER   = "/doc/explorer.htm";
		static final String EDITOR     = "/doc/editor.htm";

		// CONSTRUCTEUR
		public DocBrowser() {
	        setTitle("Elife Documentation");
	        setSize(640, 500);
	        setLocation(50, 50);
	        setIconImage(getToolkit().createImage(
	        	Utilities.getURL("images/elife.jpg", Elife.class)) );
	
	        JScrollPane scrollTree = new JScrollPane(contentsTree);
	        JPanel pnlLeft = new JPanel(new BorderLayout());
    		pnlLeft.add(scrollTree, BorderLayout.CENTER);
	        pnlLeft.setPreferredSize(new Dimension(185, 200));
	        pnlLeft.setMinimumSize(new Dimension(185, 200));
	        
	        JScrollPane scrollPage = new JScrollPane(viewer); 
	
	        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, pnlLeft, scrollPage);
	        split.setOneTouchExpandable(true);
	
	        JToolBar toolbar = new JToolBar();
	        toolbar.add(cmdPrev);
 	        toolbar.add(cmdNext);
	        toolbar.addSeparator();
	        toolbar.add(new JLabel("  Location :  "));
	        toolbar.add(txtUrl);
	        toolbar.setFloatable(false);
	
	        Container c = getContentPane();
	        c.setLayout(new BorderLayout(5, 5));
	        c.add(split, BorderLayout.CENTER);
	        c.add(toolbar, BorderLayout.NORTH);
	
	        addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) { dispose(); }
			});
	                		
	        cmdPrev.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { viewer.prevPage(); }
			});
		
	        cmdNext.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { viewer.nextPage(); }
			});
	        
	        try {
	        	// If this fails, the viewer shows the error text and prevStack stays empty, so
	        	// Prev does nothing until a page loads.
	        	URL url = new File(Elife.getElifeHome() + ABOUT).toURL();
				viewer.setPage(url);
	    	}
	    	catch(Exception e) {
	    		viewer.setText("Documentation non disponible:\n" + e.toString());
	    	}
		}
		
	    protected void finalize() throws Throwable
	    {
	    	contentsTree = null;
	    	viewer = null;
			txtUrl = null;
			cmdPrev = cmdNext = null;
			super.finalize();
	    }
			
		// CLASSES INTERNES

		// Arbre à gauche contenant la Table des matières
		/////////////////////////////////////////////////
		
		private static final class ContentsTree extends JTree 
			implements TreeSelectionListener
		{
			// VARIABLES
			private final class ContentsURL {
				public String name;
				public URL url = null;

				public ContentsURL(String name, String path) {
					this.name = name;
					if (path != null)
					try {
						this.url = new File(Elife.getElifeHome() + path).toURL();
					} catch (Exception e) { url = null; }
				}
				
				public String toString() { return name; }
			}
			private final DocBrowser browser;

			// CONSTRUCTEUR
			public ContentsTree(DocBrowser browser)
			{
				this.browser = browser;
				setFont(new Font("Arial", Font.PLAIN, 12));
				
				// Noeud racine maître
				DefaultMutableTreeNode root = new DefaultMutableTreeNode("Sommaire");
				
				// Noeuds
				DefaultMutableTreeNode about = new DefaultMutableTreeNode( new ContentsURL("A propos de Elife", ABOUT) );
				DefaultMutableTreeNode install = new DefaultMutableTreeNode( new ContentsURL("Installer Elife", INSTALL) );
				DefaultMutableTreeNode history = new DefaultMutableTreeNode( new ContentsURL("Historique des versions", HISTORY) );
				DefaultMutableTreeNode gnu = new DefaultMutableTreeNode( new ContentsURL("Licence GNU", GNU) );
				DefaultMutableTreeNode guide = new DefaultMutableTreeNode( new ContentsURL("Guide utilisateur", null) );
				DefaultMutableTreeNode menus = new DefaultMutableTreeNode( new ContentsURL("Menus", null) );
				DefaultMutableTreeNode mnu_file = new DefaultMutableTreeNode( new ContentsURL("Fichier", MNU_FILE) );
				DefaultMutableTreeNode mnu_edit = new DefaultMutableTreeNode( new ContentsURL("Edition", MNU_EDIT) );
				DefaultMutableTreeNode mnu_search = new DefaultMutableTreeNode( new ContentsURL("Recherche", MNU_SEARCH) );
				DefaultMutableTreeNode mnu_elife = new DefaultMutableTreeNode( new ContentsURL("Elife", MNU_ELIFE) );
				DefaultMutableTreeNode editor = new DefaultMutableTreeNode( new ContentsURL("Editeur", EDITOR) );
				DefaultMutableTreeNode explorer = new DefaultMutableTreeNode( new ContentsURL("Explorateur", EXPLORER) );
				DefaultMutableTreeNode options = new DefaultMutableTreeNode( new ContentsURL("Options", OPTIONS) );

				// Hiérarchie des noeuds
				root.add(about);
				root.add(install);
				root.add(history);
				root.add(gnu);
				root.add(guide);
				guide.add(menus);
				guide.add(editor);
				guide.add(explorer);
				guide.add(options);
				menus.add(mnu_file);
				menus.add(mnu_edit);
				menus.add(mnu_search);
				menus.add(mnu_elife);

				// The hidden root is the node whose user object is a plain String. Every visible
				// node holds a ContentsURL, which valueChanged casts to.
				setModel(new DefaultTreeModel(root));				
				setRootVisible(false);
				// With the root hidden, rows 0 to 3 are the four top entries, so row 4 is Guide.
				// Expanding it first puts Menus, its first child, at row 5, so this order matters.
				expandRow(4); // Guide
				expandRow(5); // Menus
				
				setShowsRootHandles(true);
				putClientProperty("JTree.lineStyle", "Angled");
				// With single selection, getSelectionPath returns the one chosen node.
				getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
				setPreferredSize(new Dimension(180, 180));
				setMinimumSize(new Dimension(180, 180));

				addTreeSelectionListener(this);
			}
			
			// METHODS
			
			public void valueChanged(TreeSelectionEvent ev)
			{
				TreePath path = this.getSelectionPath();
				// The path is null when the selection is cleared.
				if (path == null) return;

				// Récupérer le noeud sélectionné
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) 
		            path.getLastPathComponent();
				ContentsURL conUrl = (ContentsURL)node.getUserObject();
				// Une nouvelle page efface l'historique "suivant"
				if (conUrl.url != null) browser.viewer.nextStack.clear();
				browser.viewer.setPage(conUrl.url);
			}
		}
	
		// Vue HTML à droite
		///////////////////
		
		private static final class HTMLViewer extends JEditorPane  
		{
			// VARIABLES
			private Stack prevStack;
			private Stack nextStack;
			private final DocBrowser browser;
		
			// CONSTRUCTEUR
			public HTMLViewer(DocBrowser browser) {
				this.browser = browser;
				this.prevStack = new Stack();
				this.nextStack = new Stack();
				setEditable(false);
				setFont(new Font("Arial", Font.PLAIN, 12));
			}
			
			// METHODES
			
			public void setPage(URL page) {
				// A null page is ignored: nothing is loaded, pushed or shown.
				if (page != null)
				try {
					super.setPage(page);
					// The page is pushed only after it has loaded; on IOException the error text
					// is shown and the history is left as it was.
					prevStack.push(page);
					browser.txtUrl.setText(page.toString());
				}
				catch (IOException e) {
					setText("Documentation non disponible:\n" + e.toString());
				}
			}
			
		    public void prevPage()
		    {
				// The current page must stay on the stack, so going back needs at least two
				// entries. Example with prevStack [A,B,C]: C moves to nextStack and B is loaded.
				// setPage pushes B again, giving [A,B,B], and the final pop brings it back to
				// [A,B].
				if (prevStack.size() > 1) {
				    nextStack.push(prevStack.pop());
				    setPage((URL) prevStack.peek());
				    prevStack.pop();
				}
		    }

		    public void nextPage()
		    {
				// The popped page is pushed back onto prevStack by setPage. For example, with
				// nextStack [C] and prevStack [A,B], this gives [A,B,C] and an empty nextStack.
				if (nextStack.size() > 0)
					setPage((URL) nextStack.pop());
		    }
		} // fin de la class HTMLViewer
	} // fin de la class DocBrowser
