package selrodor.elife.gui;

import java.awt.Component;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import selrodor.elife.Elife;
import selrodor.elife.Utilities;
import selrodor.elife.gui.menus.ElifePopupMenu;

/**
 * Tab pane where each tab holds one PanelTextEditor. It listens to its own selection changes so
 * that the undo/redo commands, focus and syntax combo follow the selected tab. Removing the last
 * tab adds a blank one, so after construction the pane always has at least one tab.
 */
public class FileTabbedPane extends JTabbedPane implements ChangeListener{
	
	protected static final ImageIcon ICON_TEXT_OK=Utilities.getIcon("images/icon_text_ok.gif",Elife.class);
    protected static final ImageIcon ICON_TEXT_MODIFIED=Utilities.getIcon("images/icon_text_modified.gif",Elife.class);
	
	private ElifeFrame parent;
	private ElifePopupMenu popup=new ElifePopupMenu();
	
	private JFileChooser fileChooser=new JFileChooser();
	
/**	Constructeur.					
				    	
 @param parent ElifeFrame     
 *****************************************************************/
	public FileTabbedPane(ElifeFrame parent){
		super();
		
		this.parent=parent;
		// The listener is registered before the first tab is added, so selecting that tab already
		// runs stateChanged.
		this.addChangeListener(this);    
		
	    // Shared by every PanelTextEditor, which finds its own tab through it when saving to reset
	    // the icon; the pane built last is the one they use.
	    PanelTextEditor.tabbedPane=this;
	    this.addNewTab();
	    
	    getCurrentPanelText().getTextArea().setRightClickPopup(popup);
	}
	
/******************************************************************
 * Renvoie le menu popup associ‚ … ce tabbedPane.
 *****************************************************************/
	public ElifePopupMenu getPopupMenu(){
		return popup;
	}
	
/******************************************************************
 * Ferme l'onglet s‚lectionn‚.
 *****************************************************************/
	public void closeCurrentFile(){
		this.closeFile(this.getSelectedIndex());
	}
	
/******************************************************************
 * Ferme l'onglet correspondant … l'index index.
 *****************************************************************/
	public void closeFile(int index){
		// Index -1 means no tab is selected. A modified tab asks before closing: CANCEL keeps it,
		// YES saves and then closes unless the save was cancelled or failed, any other answer
		// closes without saving.
		if(index!=-1 && isDirty(index)){
			// Selected first because the dialog refers to this tab, and saveFile() and
			// supprCurrentTab() both act on the selected tab, not on index.
			this.setSelectedIndex(index);
			
			int decision=Utilities.showWantToSaveFile(this,this.getTitleAt(index));
				  
			if(decision!=JOptionPane.CANCEL_OPTION){	   	
				if(decision==JOptionPane.YES_OPTION){
					// On sauve le fichier
					this.saveFile();	   	
				}
				// Enregistrement annulé ou en échec : l'onglet reste ouvert
				if(decision!=JOptionPane.YES_OPTION || !isDirty(index))this.supprCurrentTab();
			}	    
		}else{
			this.setSelectedIndex(index);
			this.supprCurrentTab();
		}
	}
	
/******************************************************************
 * Suppression de l'onglet s‚lectionn‚.
 *****************************************************************/
	private void supprCurrentTab(){
		// The listener is detached so removing and re-adding tabs does not run stateChanged on a
		// half-updated pane. The single fireStateChanged at the end refreshes commands and focus
		// once. An emptied pane gets a new blank tab, so it never stays without tabs.
		this.removeChangeListener(this);
		if(this.getTabCount()!=0)this.removeTabAt(this.getSelectedIndex());
		if(this.getTabCount()==0)this.addNewTab();
		this.addChangeListener(this);
		this.fireStateChanged();
	}
	
/******************************************************************
 * Renvoie une r‚f‚rence sur le PanelTextEditor
 * actuellement s‚lectionn‚.
 *  	     
 * @return PanelText
 *****************************************************************/
	public PanelTextEditor getCurrentPanelText(){
		// Requires a selected tab; with index -1, getComponentAt throws IndexOutOfBoundsException.
		return (PanelTextEditor)this.getComponentAt(this.getSelectedIndex());
	}
	
/******************************************************************
 * Ferme tous les onglets. Propose d'enregistrer les
 * fichiers "non sauv‚s".
 *****************************************************************/
	public void supprAllTabs(){
		// Walks from the last index down so that removals do not shift the tabs still to be
		// visited. Cancelling a prompt leaves that tab open. Closing the final tab leaves one new
		// blank tab.
		int i=this.getTabCount();
		while(i>0){     
			this.closeFile(i-1);
			i--;
		}	    
	}
	
/******************************************************************
 * Ajouter un onglet vide.
 *****************************************************************/	 
	public void addNewTab(){
		// On ajoute un nouvel onglet
		this.addTab("Sans titre",ICON_TEXT_OK,new PanelTextEditor());
		// On le selectionne
		this.setSelectedIndex(this.getTabCount()-1);
		
		((PanelTextEditor)getComponentAt(this.getSelectedIndex())).getTextArea().setRightClickPopup(popup);
		
		// Place le focus sur la zone de texte
		this.requestFocusForText(this.getSelectedIndex());
	}	 
	
/******************************************************************
 * Ajouter un onglet reprÂsentant le fichier passˆ en
 * param‚tre.
 *****************************************************************/	 
	public void addTab(File file){
		int index=-1;		
		// A file already open in a tab is only selected, not loaded twice. The match uses
		// File.equals, which compares path names.
		if((index=this.indexOfTab(file))!=-1)this.setSelectedIndex(index);
		else{  
			PanelTextEditor pn=new PanelTextEditor();
			
			// On a failed load no tab is added; loadFile has already reported the error. Focus
			// still moves to the selected tab below.
			if(pn.loadFile(file)){
				
				// A single blank tab that was never saved is replaced by the opened file. The
				// listener is off so the removal alone does not trigger a refresh while the pane
				// is empty.
				if(this.firstTabIsEmptyAndNew()){	   	    
					this.removeChangeListener(this);
					this.removeTabAt(0);
					this.addChangeListener(this);
				}  
				
				// The title shows the file name and the tooltip shows the full path.
				this.addTab(file.getName(),ICON_TEXT_OK,pn,file.getPath());
				// On le selectionne
				this.setSelectedIndex(this.getTabCount()-1);
				
				// The recent-files list is updated only after a successful load.
				Elife.addRecent(file);
				
				((PanelTextEditor)getComponentAt(this.getSelectedIndex())).getTextArea().setRightClickPopup(popup);
				
			}	   	   
		}
		
		// Place le focus sur la zone de texte
		this.requestFocusForText(this.getSelectedIndex());
	}
	
/******************************************************************
 * Renvoie true si seulement si le premier onglet
 * est vide et <b> jamais r‚enregistr‚<b/>.
 *****************************************************************/
	public boolean firstTabIsEmptyAndNew(){
		// Reads tab 0 before checking the count, so at least one tab must exist. Returns true only
		// for exactly one tab that is empty and new.
		ElifeTextArea txtArea=((PanelTextEditor)getComponentAt(0)).getTextArea();
		
		if(this.getTabCount()==1 && txtArea.isEmpty() && txtArea.isNew()){
			return true;    	    
		}else return false;
	}
	
/******************************************************************
 * Afficher la boite de dialogue 'ouvrir'.
 *****************************************************************/	 
	public void openFile(){
		// Any result other than cancel opens the file picked in the chooser.
		if(this.showOpenDialog(this,parent.getFileExplorerDirectory())!= JFileChooser.CANCEL_OPTION)
			this.addTab(getFCSelectedFile());
	}
	
/******************************************************************
 * Afficher la boite de dialogue "enregistrer sous"
 * pour l'onglet s‚lectionn‚.
 *****************************************************************/	 
	public void saveFileAs(){
		this.saveFileAs(this.getSelectedIndex());
	}
	 
/******************************************************************
 * Afficher la boite de dialogue "enregistrer sous"
 * pour l'onglet correspondant … l'index index.
 *****************************************************************/	 
	public void saveFileAs(int index){
		// After a successful save-as, the new name may imply another syntax, so the syntax and
		// combo are derived again and the tab title and tooltip are updated.
		if(this.showSaveDialog(this,this.getTitleAt(index),parent.getFileExplorerDirectory())!=JFileChooser.CANCEL_OPTION){
			File file=getFCSelectedFile();
			
			// Demande d'enregistrement 'sous' sur l'onglet courant
			if(((PanelTextEditor)this.getComponentAt(index)).saveFileAs(file)){
				//Update Syntax coloration.	    
				((PanelTextEditor)this.getComponentAt(index)).getTextArea().initSyntax();	    
				updateSyntaxCombo(getCurrentPanelText().getTextArea().getSyntax());
				this.setTitleAt(index,file.getName());
				this.setToolTipTextAt(index,file.getPath());	    
			}    	    
		}
		// Place le focus sur la zone de texte
		this.requestFocusForText(index);
	}
	
/******************************************************************
 * Sauve le fichier correspondant … l'onglet
 * s‚lectionn‚. Si n‚cessaire, affiche la bo?te de dialogue <b>enregistrer sous</b>.
 *****************************************************************/	 
	public void saveFile(){
		this.saveFile(this.getSelectedIndex());
	}
	
/******************************************************************
 * Sauve le fichier corespondant … l'onglet d'index
 * index. Si n‚cessaire, affiche la bo?te de dialogue <b>enregistrer sous</b>.
 *****************************************************************/    
	public void saveFile(int index){
		PanelTextEditor pn=(PanelTextEditor)this.getComponentAt(index);
		
		// An editor with no file has never been saved, so it goes through save-as. Otherwise
		// PanelTextEditor.saveFile writes only if the text is modified.
		if(pn.getFile()==null)saveFileAs(index); 
		else pn.saveFile();
		
		// Place le focus sur la zone de texte
		this.requestFocusForText(index);
	}
	 
/******************************************************************
 * Place le focus sur la zone de texte de l'onglet
 * correspondant … l'index index.
 *****************************************************************/	 
	public void requestFocusForText(int index){
		((PanelTextEditor)this.getComponentAt(index)).getTextArea().requestFocus();
	}
   
/**************************************************************
 * Sauve tous les fichiers "non sauv‚s".
 *************************************************************/
	public void saveAll(){
		// Tabs that have a file and no changes write nothing, but every untitled tab opens the
		// save-as dialog even when it is unchanged.
		for (int i=0;i<this.getTabCount();i++) {
			this.saveFile(i);
		}
	    
	}
	
/**************************************************************
 * Renvoie l'index de l'onglet contenant le fichier,
 * ou -1 si le fichier n'est pas ouvert.
 *************************************************************/
	public int indexOfTab(File file){
		for (int i=0;i<this.getTabCount();i++) {
			// Called on the argument, so file must not be null; a tab with no file never matches.
			if(file.equals(((PanelTextEditor)this.getComponentAt(i)).getFile()))
				return i;
		}
		return -1;
	}
	 
/******************************************************************
 * Retourne true si le panneau p a subi des modifications
 * depuis sa derniŠre sauvegarde, sinon retourne false.
 *****************************************************************/
	private boolean isDirty(int index){
		return ((PanelTextEditor)this.getComponentAt(index)).getTextArea().isDirty();        
	}
	
/******************************************************************
 * S‚lectionner tout.
 *****************************************************************/	 
	 public void textSelectAll(){					
		PanelTextEditor actif=(PanelTextEditor)this.getComponentAt(this.getSelectedIndex());
		
		actif.getTextArea().requestFocus();
		actif.getTextArea().selectAll();	
	}
	
/******************************************************************
 * Annuler la derniŠre action.
 *****************************************************************/	
	public void undo(){ 	    
		PanelTextEditor actif=(PanelTextEditor)this.getComponentAt(this.getSelectedIndex());
		
		try {
			// When there is nothing to undo, the exception is swallowed and the state is left
			// unchanged. Both commands are refreshed because one undo step changes canUndo and
			// canRedo.
			actif.getTextArea().getUndo().undo(); 	    
			updateUndo();
			updateRedo();
			actif.getTextArea().requestFocus();	    
		} catch(CannotUndoException e) {}	
	}
	
/******************************************************************
 * RETABLIR la derniŠre action.
 *****************************************************************/	
	public void redo(){ 	    
		PanelTextEditor actif=(PanelTextEditor)this.getComponentAt(this.getSelectedIndex());
		
		try {
			// When there is nothing to redo, nothing changes; both commands are refreshed after
			// each step.
			actif.getTextArea().getUndo().redo(); 	    
			updateUndo();
			updateRedo();
			actif.getTextArea().requestFocus();	    
		} catch(CannotRedoException e) {}		
	}
	
/******************************************************************
 * Couper la selection.
 *****************************************************************/
	public void cut(){
		PanelTextEditor actif=(PanelTextEditor)this.getComponentAt(this.getSelectedIndex());
		
		try {
			actif.getTextArea().cut();
			actif.getTextArea().requestFocus();		  
		} catch(CannotRedoException e) {}				    
	}
	
/******************************************************************
 * Copier la selection.
 *****************************************************************/	
	public void copy(){ 
		PanelTextEditor actif=(PanelTextEditor)this.getComponentAt(this.getSelectedIndex());
		
		try {
			actif.getTextArea().copy();
			actif.getTextArea().requestFocus();		  
		} catch(CannotRedoException e) {}				    
	}
	
/******************************************************************
 * Coller le contenu du presse papier.
 *****************************************************************/	
	public void paste(){ 
		PanelTextEditor actif=(PanelTextEditor)this.getComponentAt(this.getSelectedIndex());
		
		try {
	        actif.getTextArea().paste();
			actif.getTextArea().requestFocus();		  
		} catch(CannotRedoException e) {}				    
	}
	
/**************************************************************
 * Active ou d‚sactive les commandes "Annuler" selon
 * l'onglet s‚lectionn‚.
 *************************************************************/
	public void updateUndo(){
		// With no selected tab (-1) the commands keep their current state.
		if(this.getSelectedIndex()>=0){    	 
			if(((PanelTextEditor)this.getComponentAt(this.getSelectedIndex())).getTextArea().getUndo().canUndo()){
				parent.getElifeToolBar().cmdUndo.setEnabled(true);
				parent.getElifeMenuBar().mnuItemUndo.setEnabled(true);
				popup.mnuItemUndo.setEnabled(true);				
			}else{
				parent.getElifeToolBar().cmdUndo.setOff();
				parent.getElifeMenuBar().mnuItemUndo.setEnabled(false);
				popup.mnuItemUndo.setEnabled(false);				
			}
		}
	}
	
/**************************************************************
 * Active ou d‚sactive les commandes "R‚tablir" selon
 * l'onglet s‚lectionn‚.
 *************************************************************/
	public void updateRedo(){
		if(this.getSelectedIndex()>=0){    	 
			if(((PanelTextEditor)this.getComponentAt(this.getSelectedIndex())).getTextArea().getUndo().canRedo()){
				parent.getElifeToolBar().cmdRedo.setEnabled(true);
				parent.getElifeMenuBar().mnuItemRedo.setEnabled(true);
				popup.mnuItemRedo.setEnabled(true);				
			}else{
				parent.getElifeToolBar().cmdRedo.setOff();
				parent.getElifeMenuBar().mnuItemRedo.setEnabled(false);
				popup.mnuItemRedo.setEnabled(false);				
			}
		}		
	}
	
/******************************************************************
 * Place le curseur au d‚but de la ligne lnbr (… partir de 1).
 *****************************************************************/	 
	public void gotoLine(int lnbr){	     
		PanelTextEditor txtPanel=(PanelTextEditor)this.getComponentAt(this.getSelectedIndex());
		
		// lnbr counts from 1, while getLineStartOffset takes a 0-based line index; gotoLine(1)
		// puts the caret at the start of the text.
		txtPanel.getTextArea().setCaretPosition(txtPanel.getTextArea().getLineStartOffset(lnbr-1));
		txtPanel.getTextArea().requestFocus();
	}
	
	public int showSaveDialog(Component component,String title,File folder){
		// Open and save share one chooser. The previous selection is cleared so it is not
		// preselected in the next dialog.
		fileChooser.setSelectedFile(null);
		fileChooser.setDialogTitle("Enregistrer ("+title+")");
		fileChooser.setCurrentDirectory(folder);
		// Uses "Enregistrer" as the approve button text.
		return fileChooser.showDialog(component,"Enregistrer");
	}
	
	public int showOpenDialog(Component component,File folder){
		fileChooser.setSelectedFile(null);
		fileChooser.setDialogTitle("Ouvrir");
		fileChooser.setCurrentDirectory(folder);
		return fileChooser.showOpenDialog(component);
	}
	
	/**
	 * Only meaningful right after a dialog returned something other than cancel.
	 */
	public File getFCSelectedFile(){
		return fileChooser.getSelectedFile();
	}
	
/*****************************************************************
 * S‚lectionner dans la boite de s‚lection le type de
 * syntax.
 ****************************************************************/
	public void updateSyntaxCombo(String syntax){
		parent.getElifeToolBar().cmbSyntax.setSelectedItem(syntax);
	}
	
	
/*****************************************************************
 * @see javax.swing.event.ChangeListener#stateChanged(ChangeEvent e)
 ****************************************************************/
	public void stateChanged(ChangeEvent e){
		// Runs on every selection change and after supprCurrentTab. The tab-count guard covers
		// moments when the pane is empty.
		this.updateUndo();
		this.updateRedo();
		
		if(this.getTabCount()>0){		

			// Place le focus sur la zone de texte
			this.requestFocusForText(this.getSelectedIndex());
	    
			// Synchronisation Combo<>TextArea
			this.updateSyntaxCombo(getCurrentPanelText().getTextArea().getSyntax());
		}
	}
	
	protected void finalize()throws Throwable{
		parent=null;
		popup=null;
		fileChooser=null;
		
		super.finalize();
	}
}
