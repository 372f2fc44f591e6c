package selrodor.elife.gui;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

import org.syntax.jedit.SyntaxDocument;
import org.syntax.jedit.DefaultInputHandler;

import selrodor.elife.Utilities;
import selrodor.elife.gui.toolbars.StatusToolBar;

/**
 * One editor tab: the text area fills the centre and the line/column status sits above it.
 */
public class PanelTextEditor extends JPanel{
	
	private ElifeTextArea txt=new ElifeTextArea();
	private StatusToolBar statusToolbar=new StatusToolBar();
	
	/**
	 * Set by the FileTabbedPane constructor. It must be set before saveFile or saveFileAs run,
	 * since both look up this panel's tab through it.
	 */
	protected static FileTabbedPane tabbedPane;
	
/**************************************************************
 * Constructeur.
 *************************************************************/
	public PanelTextEditor(){
		super(new BorderLayout());
			
		txt.setDocument(new SyntaxDocument());
		// Ajout du gestionnaire de touches
		final DefaultInputHandler input=new DefaultInputHandler();
		txt.setInputHandler(input);
		input.addDefaultKeyBindings();
		// Change l'indentation automatique.
		txt.changeAutoIndentMode();
		
		add(txt,BorderLayout.CENTER);
		add(statusToolbar,BorderLayout.NORTH);	
		
		// On the empty document this shows "Line: 1/1   Col: 1/1", because the single line spans
		// offsets 0 to 1.
		updateStatus(0);	  
	}
	
/***********************************************************
 * Enregistre le fichier sous un nouveau nom.
 **********************************************************/
	public boolean saveFileAs(File file){
		// The dirty flag and tab icon are reset only once txt.save has written the file. The
		// result is that of txt.save.
		if(!txt.save(file))return false;
		this.txt.setDirty(false);
		// On remet l'ic?ne du fichier non modifi‚
		this.tabbedPane.setIconAt(this.tabbedPane.indexOfComponent(this),this.tabbedPane.ICON_TEXT_OK);
		return true;
	}
	
/**********************************************************
 * Enregistre le fichier ouvert dans les textes.
 *********************************************************/
	public boolean saveFile(){	    
		// V‚rifier s'il faut sauver le fichier
		if(txt.isDirty()){
			// Le texte reste modifié si l'écriture échoue
			if(!txt.save(txt.getCurrentFile()))return false;
			this.txt.setDirty(false);
			// On remet l'ic?ne du fichier non modifi‚
			this.tabbedPane.setIconAt(this.tabbedPane.indexOfComponent(this),this.tabbedPane.ICON_TEXT_OK);	    
			return true;
		}return false;
	}

/**********************************************************
 * Ouverture le fichier passˆ en paramŠtre.
 *********************************************************/
	public boolean loadFile(File file){
		// Returns false on any failure. I/O errors are shown in a dialog, while a
		// BadLocationException is only printed. Syntax is set up after the text is loaded.
		boolean state=true;
		
		try{
			txt.open(file);
			txt.initSyntax();
		}catch(BadLocationException e){
			e.printStackTrace();
			state=false;
		}catch(FileNotFoundException e){
			Utilities.showError("Impossible d'ouvrir le fichier: "+file.getName()+"\n"+e.toString());
			state=false;
		}catch(IOException e){
			Utilities.showError("Erreur durant l'ouverture du fichier: "+file.getName()+"\n"+e.toString());
			state=false;
		}	  	
		
		return state;	
	 }
	
/**********************************************************
 * Retourne le fichier ouvert ou null si aucun fichier
 * n'a ‚t‚ ouvert ou cr‚.
 *********************************************************/
	 public File getFile(){
		 return txt.getCurrentFile();
	 }
	 
/**********************************************************
 * Retourne l'‚diteur du panel.
 *********************************************************/
	 public ElifeTextArea getTextArea(){
		 return txt;
	 }

/**********************************************************
 * Affiche la ligne et la colonne correspondant … la
 * position donn‚e.
 *********************************************************/
	public void updateStatus(int position){	     
		Element lineElement = txt.getDocument().getDefaultRootElement();	
		int lnum=lineElement.getElementIndex(position);  	    
		Element thisLine=lineElement.getElement(lnum);	
		
		int ls=thisLine.getStartOffset();
		int le=thisLine.getEndOffset();
		int max=lineElement.getElementCount();

		// Lines and columns count from 1, and the line length includes its end-of-line character.
		// For example, the line "abc" followed by a newline, starting at offset 10 with the caret
		// at 12, gives "Col: 3/4".
		statusToolbar.setLineCol("Line: "+(lnum+1)+"/"+max+"   Col: "+(position-ls+1)+"/"+(le-ls));
	}
	
	
	protected void finalize()throws Throwable{
		txt=null;
		statusToolbar=null;
		
		super.finalize();
	}
}
