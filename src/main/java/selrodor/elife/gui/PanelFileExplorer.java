/*
 * Builds a side panel around one file-list explorer, held in a static field, with a toolbar below
 * it for jumping to fixed directories. Choosing a file in the list opens it in the frame's tabbed
 * pane, and each directory change writes the new path to the status panel. The static getter and
 * setter read and move that shared explorer's directory, so they work without needing a panel
 * reference.
 */
package selrodor.elife.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import selrodor.beans.filelistexplorer.FileListExplorer;
import selrodor.beans.filelistexplorer.FileListExplorerEvent;
import selrodor.beans.filelistexplorer.FileListExplorerListener;
import selrodor.elife.Elife;
import selrodor.elife.Utilities;

public final class PanelFileExplorer extends JPanel{
	
	/**
	 * Static, so every panel and the static accessors share this one explorer; building a second
	 * panel would reset its icons and add a second listener to it.
	 */
	private static final FileListExplorer fle=new FileListExplorer();    

/****************************************************************************
 * Constructeur.
 ***************************************************************************/
	public PanelFileExplorer(final ElifeFrame frm){
		super(new BorderLayout());		
		
		// Keys are upper-case extensions with their leading dot; .CC reuses the C++ icon and .HTM
		// the HTML one.
		HashMap icons=new HashMap();		
		icons.put(".C",Utilities.getURL("images/icon_c.gif",Elife.class));		
		icons.put(".H",Utilities.getURL("images/icon_h.gif",Elife.class));
		icons.put(".CPP",Utilities.getURL("images/icon_cpp.gif",Elife.class));
		icons.put(".CC",Utilities.getURL("images/icon_cpp.gif",Elife.class));
		icons.put(".JAVA",Utilities.getURL("images/icon_java.gif",Elife.class));
		icons.put(".SPEC",Utilities.getURL("images/icon_spec.gif",Elife.class));
		icons.put(".HTM",Utilities.getURL("images/icon_html.gif",Elife.class));
		icons.put(".HTML",Utilities.getURL("images/icon_html.gif",Elife.class));
		icons.put(".XML",Utilities.getURL("images/icon_xml.gif",Elife.class));
		icons.put(".SQL",Utilities.getURL("images/icon_sql.gif",Elife.class));
		
		fle.setSpecialIcons(icons);
		
		icons=null;
		fle.setBackground(new Color(225,225,225));
		fle.setSelectionBackground(new Color(170,170,220));
		fle.setFixedCellWidth(120);
		
		add(new JScrollPane(fle),BorderLayout.CENTER);
		add(new ExplorerToolBar(),BorderLayout.SOUTH);

		fle.addFileListExplorerListener(new FileListExplorerListener(){
			
			public void fileSelected(FileListExplorerEvent evt){
			}

			public void fileChoosen(FileListExplorerEvent evt){			
				// FileTabbedPane.addTab(File) selects the existing tab when the file is already
				// open, so choosing it again makes no duplicate.
				frm.getTabbedPane().addTab(evt.getSelectedFile());
			}
			
			public void directoryChanged(FileListExplorerEvent evt){
				// Goes through getCurrentDirectory, so a null directory shows as a single space
				// rather than failing.
				frm.getPanelStatus().setFileText(getCurrentDirectory());
			}
		});
	}
/****************************************************************************
 * Retourner le r‚pertoire courant.
 ***************************************************************************/	
	public static String getCurrentDirectory(){		
		// A null directory, as the roots button sets, yields a single space instead of a path.
		return fle.getCurrentDirectory()!=null?
		             fle.getCurrentDirectory().getPath():" ";
	}				

/************************************************
 * Positionner le r‚pertoire courant.			
 ***********************************************/
	public static void setCurrentDirectory(String rep){
		// A null argument is ignored, so this setter cannot clear the directory the way the roots
		// button does.
		if(rep!=null)
			fle.setCurrentDirectory(new File(rep));
	}
	
/****************************************************************************
 * Barre d'outils interne de l'explorateur, distincte
 * de la <b>barre d'icŠnes</b> d'ElifeFrame.
 ***************************************************************************/
	private static final class ExplorerToolBar extends JToolBar{
		
		private JButton cmdRoots=new ElifeButton(Utilities.getIcon("images/icon_roots_s24.gif",Elife.class),"Disque(s)");		
		private JButton cmdHome=new ElifeButton(Utilities.getIcon("images/icon_home_s24.gif",Elife.class),"R\u00e9pertoire personnel");
		private JButton cmdJava=new ElifeButton(Utilities.getIcon("images/icon_java_s24.gif",Elife.class),"Java VM");
		
		private final Dimension dimSeparator=new Dimension(2,2);
		
		protected ExplorerToolBar(){
			super();			
			
			// Buttons ----
			addSeparator(dimSeparator);
			add(cmdRoots);

			addSeparator(dimSeparator);
			add(cmdHome);

			addSeparator(dimSeparator);
			add(cmdJava);			
					
				// Listeners toolbar	
				cmdRoots.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent evt){
						// Null is the only value here that clears the explorer's directory;
						// getCurrentDirectory then reports a single space.
						fle.setCurrentDirectory(null);
					}
				});

				cmdHome.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent evt){
						fle.setCurrentDirectory(Elife.HOME_DIRECTORY);
					}
				});

				cmdJava.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent evt){
						fle.setCurrentDirectory(Elife.JAVA_DIRECTORY);
					}
				});
		}
	}
}
