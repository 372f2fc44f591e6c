package selrodor.elife.gui;

import gnu.regexp.RE;
import gnu.regexp.REException;
import gnu.regexp.REMatch;
import gnu.regexp.RESyntax;

import java.awt.Font;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import javax.swing.JTabbedPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Segment;
import javax.swing.undo.UndoManager;

import org.syntax.jedit.tokenmarker.CCTokenMarker;
import org.syntax.jedit.tokenmarker.CTokenMarker;
import org.syntax.jedit.tokenmarker.HTMLTokenMarker;
import org.syntax.jedit.tokenmarker.JavaTokenMarker;
import org.syntax.jedit.tokenmarker.MakefileTokenMarker;
import org.syntax.jedit.tokenmarker.TSQLTokenMarker;
import org.gjt.sp.jedit.syntax.SpecTokenMarker;
import org.syntax.jedit.SyntaxDocument;
import org.gjt.sp.jedit.textarea.JEditTextArea;

import selrodor.elife.Utilities;
import selrodor.elife.textarea.IndentOnEnter;

/**
 * Editeur de texte basé sur jEdit (version SP)
 */
public class ElifeTextArea extends JEditTextArea
	implements DocumentListener, UndoableEditListener, CaretListener
{
	// Variables d'instance
	// Patterns pour les expr. rationnelles
	private RE regexp;
	// Le fichier courant
	private File currentFile;
	// Indications
	private boolean dirty, newf;
	// Management de l'annulation d'action (Undo)
	private UndoManager undo = new UndoManager();
	// Type de fichier (texte, java, ...)
	private String syntax="Texte";
	// Indique si le mode indentation auto est activé
	private boolean autoIndent=false;
	// Expression à chercher
	private String findPattern;
	// Expression de remplacement
	private String replacePattern;
	// Taille du buffer utilisé pour la lecture des fichiers
	private static final int BUFFER_SIZE = 32768;

	/**
	 * Constructeur
	 */
	public ElifeTextArea ()
	{
		super();
		// Indique que l'objet est nouveau (nouveau "fichier")
		newf = true;
		// Indique que l'objet n'a pas encore été modifié
		dirty = false;
		// Ajout de l'ecouteur de caret (scrutant lors des déplacements de ce dernier)
		addCaretListener(this);
		// Limite maximale du nombre d'annulations applicables
		undo.setLimit(500);

		// Changement de la police monospace pour pouvoir positionner les tabulations soit par espace
		// Soit réellement (celles-ci sont alors prises en compte)
		Font f = new Font("Monospaced", Font.PLAIN, 12);
		// A monospaced font keeps tab stops and spaces aligned in columns.
		painter.setFont(f);
		// Rafraichissement de l'éditeur
		repaint();
	}

	/**
	 * Affiche ou cache les caractères EOL (\n)
	 */
	public void changeEOLMarkersPainted(){
		painter.setEOLMarkersPainted(!painter.getEOLMarkersPainted());
		requestFocus();
	}

	/**
	 * Affiche ou cache le gutter
	 */
	public void changeGutterPainted(){
		gutter.toggleCollapsed();
		requestFocus();
	}

	/**
	 * Active ou desactive le mode auto-indentation
	 */
	public void changeAutoIndentMode(){
		// The flag is flipped first and the new state is tested.
		if ((autoIndent = !autoIndent) == true){
			// Interception de la touche ENTER afin d'activer le mode auto-indentation
			inputHandler.addKeyBinding("ENTER", new IndentOnEnter());
		}else{
			// Rétablissement de la touche ENTER (gestion de base)
			inputHandler.removeAllKeyBindings();
			// This drops every binding, not only ENTER, and restores the defaults.
			inputHandler.addDefaultKeyBindings();
		}
		requestFocus();
	}

	/**
	 * Modification du modèle utilisé par l'éditeur.
	 * Ajout de l'ecouteur d'annulation
	 * @param doc document
	 */
	public void setDocument(SyntaxDocument doc)
	{
		// Removing before adding keeps the listeners from being registered twice when the same
		// document is set again.
		doc.removeUndoableEditListener(this);
		doc.removeDocumentListener(this);
		super.setDocument(doc);
		doc.addDocumentListener(this);
		doc.addUndoableEditListener(this);
	}

	/**
	 * Setteur
	 * @param findPattern
	 *            Mot clef à chercher
	 */
	public void setFindPattern(String findPattern) {
		this.findPattern = findPattern;
	}

	/**
	 * Getteur
	 * @return Mot clef à chercher
	 */
	public String getFindPattern() {
		return findPattern;
	}

	/**
	 * Setteur
	 * @param replacePattern
	 *            Expression de remplacment
	 */
	public void setReplacePattern(String replacePattern) {
		this.replacePattern = replacePattern;
	}

	/**
	 * Getteur
	 * @return Expression de remplacment
	 */
	public String getReplacePattern() {
		return replacePattern;
	}

	/**
	 * Panel parent (avec status bar)
	 * @return PanelTextEditor parent
	 */
	private PanelTextEditor getParentPanel(){
		// This requires the parent to be a PanelTextEditor, or the cast throws.
		return (PanelTextEditor)getParent();
	}

	/**
	 * Liste des caractères détectés lors de l'auto-indentation (indente de 1 caractère...)
	 * Fonction de la syntaxe du fichier affiché
	 * @return Liste des caractères d'auto-indentation
	 */
	public String getOpenBrackets(){
		String openBrackets;

		if(syntax.equals("Texte"))
			openBrackets="";
		else if(syntax.equals("Makefile"))
			openBrackets="";
		else if(syntax.equals("SQL"))
			openBrackets="";
		else if(syntax.equals("Makefile"))
			openBrackets="";
		else if(syntax.equals("Specif"))
			openBrackets="";
		else openBrackets="{";
		return openBrackets;
	}

	/**
	 * Sauvegarde du fichier
	 * @return true si OK
	 */
	public boolean save(File file)
	{
		boolean ok = true;
		BufferedWriter out = null;
		try
		{
			out = new BufferedWriter(
				new OutputStreamWriter(new FileOutputStream(file)), BUFFER_SIZE);
			Segment seg = new Segment();
			// Lines are written with the platform separator, so saving converts every line ending
			// to the platform's own.
			String endl=System.getProperty("line.separator");
			Element map = getDocument().getDefaultRootElement();
			for(int i = 0; i < map.getElementCount(); i++)
			{
				Element _line = map.getElement(i);
				int start = _line.getStartOffset();
				int end = _line.getEndOffset();
				// Each line element ends with a newline, including the last one in a Swing
				// document, so subtracting 1 leaves it out and the length is never negative.
				getDocument().getText(start,end - start - 1,seg);
				out.write(seg.array,seg.offset,seg.count);
				out.write(endl);
			}
			out.close();
			if (!file.equals(currentFile))
				currentFile = file;
			if(isNew())
				newf = false;
		}
		catch(IOException io)
		{
			Utilities.showError("Erreur lors de l'enregistrement du fichier "+file.getName()+"\n"+io);
			ok = false;
		}
		catch(BadLocationException ble)
		{
			Utilities.showError("Erreur lors de l'enregistrement du fichier "+ file.getName()+"\n"+ble);
			ok = false;
		}
		finally
		{
			// Fermeture du fichier, aussi en cas d'erreur
			try { if(out != null) out.close(); } catch(IOException io) { }
		}
		return ok;
	}

	/**
	 * Ouverture d'un fichier
	 * @param file fichier à ouvrir
	 */
  public void open(File file) throws BadLocationException, FileNotFoundException, IOException
	{
		// On remet le flag "édité"
		setDirty(false);

		// Détachement des ecouteurs pendant le chargement
		getDocument().removeDocumentListener(this);
		// The listeners are detached so that loading adds no undo edit and does not mark the tab
		// as modified.
		getDocument().removeUndoableEditListener(this);

		// Le fichier est lisible mais pas modifiable ?
		if(!file.canWrite())
			setEditable(false);
		else if(!isEditable())
			setEditable(true);

		// The capacity is only a starting size taken from the file length; the buffer grows if the
		// decoded text needs more.
		StringBuffer input = new StringBuffer((int)file.length());
		// No charset is given, so the platform default encoding is used, as it is by the writer in
		// save.
		InputStreamReader isr = new InputStreamReader(new FileInputStream(file));
		char[] data = new char[BUFFER_SIZE];
		int count, newlineCount=0, returnCount=0, crlfCount=0, start=0;
		boolean lastWasCR = false;
		while((count = isr.read(data,0,data.length)) != -1)
		{
			start = 0;
			for(int i = 0; i < count; i++)
			{
				char ch = data[i];
				switch(ch)
				{
					case '\n':
						if(lastWasCR)
						{
							lastWasCR=false;
							crlfCount++;
							start = i + 1;
						}
						else
						{
							newlineCount++;
							input.append(data,start,i - start);
							input.append('\n');
							start = i + 1;
						}
						break;
					// A lone \r or the \r of a \r\n pair becomes a \n, and the \n that follows a
					// \r is then skipped. For example "a\r\nb" and "a\rb" both load as "a\nb".
					case '\r':
						if(lastWasCR) // \r seul dans fichier
							returnCount++;
						else
							lastWasCR = true;
						input.append(data,start,i - start);
						input.append('\n');
						start = i + 1;
						break;
					default:
						if(lastWasCR)
						{
							returnCount++;
							lastWasCR = false;
						}
						break;
				}
			}
			input.append(data,start,count - start);
		}
		isr.close();

		// Enlève l'eventuel \n final
		if(input.length() != 0 && input.charAt(input.length() - 1) == '\n')
			input.setLength(input.length() - 1);

		// On remplace directement au niveau du document
		getDocument().remove(0,getLength());
		getDocument().insertString(0,input.toString(),null);
		setCaretPosition(0);
		currentFile = file;
		newf = false;

		// Rattachement des "ecouteurs"
		getDocument().addUndoableEditListener(this);
		// This is reattached only after the text has been replaced; user edits from here on are
		// tracked again.
		getDocument().addDocumentListener(this);
	}

	/**
	 * Change le type de "lexeur" pour le programme
	 * @param syntax Nom de la syntaxe à appliquer
	 */
	public void changeSyntax(String syntax){
		this.syntax = syntax;

		if(syntax.equals("Texte")){
			// The "Texte" syntax removes highlighting. An unknown name still updates the syntax
			// field but keeps the previous marker.
			setTokenMarker(null);
		}else if(syntax.equals("Java")){
			setTokenMarker(new JavaTokenMarker());
		}else if(syntax.equals("C")){
			setTokenMarker(new CTokenMarker());
		}else if(syntax.equals("C++")){
			setTokenMarker(new CCTokenMarker());
		}else if(syntax.equals("HTML/XML")){
			setTokenMarker(new HTMLTokenMarker());
		}else if(syntax.equals("SQL")){
			setTokenMarker(new TSQLTokenMarker());
		}else if(syntax.equals("Makefile")){
			setTokenMarker(new MakefileTokenMarker());
		}else if(syntax.equals("Specif")){
			setTokenMarker(new SpecTokenMarker());
		}

		repaint();
		requestFocus();
	}

	/**
	 * Change le type de "lexeur" pour le programme
	 * Fonction de l'extension du fichier courant
	 */
	public void initSyntax(){
		// The extensions are compared with their leading dot. An unknown extension that is not a
		// makefile keeps the current marker and syntax.
		String extension = Utilities.getFileExtension(currentFile).toLowerCase();
		if(extension.equals(".java") || extension.equals(".jav")){
			setTokenMarker(new JavaTokenMarker());
			syntax="Java";
		}else if(extension.equals(".c") || extension.equals(".h")){
			setTokenMarker(new CTokenMarker());
			syntax="C";
		}else if(extension.equals(".cpp") || extension.equals(".cc")){
			setTokenMarker(new CCTokenMarker());
			syntax="C++";
		}else if(extension.equals(".html") || extension.equals(".htm") ||
			extension.equals(".xml") || extension.equals(".xsl") ||
			extension.equals(".dtd"))
		{
			setTokenMarker(new HTMLTokenMarker());
			syntax="HTML/XML";
		}else if(extension.equals(".spec")){
			setTokenMarker(new SpecTokenMarker());
			syntax="Specif";
		}else if(extension.equals(".sql")){
			setTokenMarker(new TSQLTokenMarker());
			syntax="SQL";
		}else if(currentFile.getName().toLowerCase().indexOf("makefile") != -1){
			setTokenMarker(new MakefileTokenMarker());
			syntax="Makefile";
		}
		repaint();
		requestFocus();
	}

	/**
	 * Retourne le fichier courant à traiter
	 * @return Fichier actuel
	 */
	public File getCurrentFile()
	{
		return currentFile;
	}

	/**
	 * Changement du fichier courant (ne pas oublier de sauvegarder...)
	 * @param file Fichier
	 */
	public void setCurrentFile(File file)
	{
		currentFile = file;
	}

	/**
	 * Change l'attribut "nouveau document"
	 * @param newf new or not new
	 */
	public void setNew(boolean newf)
	{
		this.newf = newf;
	}

	/**
	 * Vérifie si l'éditeur n'a jamais été sauvé
	 * (nouveau document "sans nom") ou s'il s'agit d'un nouveau fichier
	 * @return <code>true</code> si nouveau; <code>false</code> sinon
	 */
	public boolean isNew()
	{
		return newf;
	}

	/**
	 * Vérifie si l'éditeur de texte est vide.
	 * @return <code>true</code> s'il est vide, <code>false</code> sinon
	 */
	public boolean isEmpty(){
		if(getLength() == 0)
			return true;
		return false;
	}

	/**
	 * Vérifie si l'éditeur a été modifié depuis son dernier enregistrement
	 * @return <code>true</code> si modifié, <code>false</code> sinon
	 */
	public boolean isDirty()
	{
		return dirty;
	}

	/**
	 * Positionne l'attribut à un état "modifié"
	 * @param dirty flag d'edition
	 */
	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	/**
	 * Getteur du type de syntaxe courant
	 * @return - syntaxe
	 */
	public String getSyntax(){
		return syntax;
	}

	/**
	 * Retourne la longeur du texte
	 * @return taille
	 */
	public int getLength(){
		return getDocument().getLength();
	}

	/**
	 * Méthode appelée lorsque le texte est effacé
	 * Met le flag modification à vrai
	 * @param e evenement generateur
	 */
	public void removeUpdate(DocumentEvent e)
	{
		setIconDirty();
	}

	/**
	 * Méthode appelée lorsque du texte est inséré
	 * Met le flag modification à vrai
	 * @param e evenement generateur
	 */
	public void insertUpdate(DocumentEvent e)
	{
		setIconDirty();
	}

	/**
	 * Seulement utilisée pour les attributs
	 * @param e evenement generateur
	 */
	public void changedUpdate(DocumentEvent e)
	{
	}

	/**
	 * Active l'icône d'indication de modification pour le texte courant
	 */
	private void setIconDirty(){
		// The flag is set only when this panel is found in the tab pane. Otherwise the check runs
		// again on the next edit.
		if(!dirty){
			JTabbedPane tabbedPane = PanelTextEditor.tabbedPane;
			int indexOfComponent = tabbedPane.indexOfComponent(getParentPanel());
			if(indexOfComponent >= 0)
			{
				dirty = true;
				tabbedPane.setIconAt(indexOfComponent, FileTabbedPane.ICON_TEXT_MODIFIED);
			}
			tabbedPane = null;
		}
	}

	/**
	 * Appelée lorsqu'une modification annulable se produit (ajoutée au UndoManager)
	 * @param e déclencheur
	 */
	public void undoableEditHappened(UndoableEditEvent e)
	{
		undo.addEdit(e.getEdit());
		// Undo and redo availability is refreshed after each recorded edit.
		getParentPanel().tabbedPane.updateUndo();
		getParentPanel().tabbedPane.updateRedo();
	}

	/**
	 * Retourne l'objet de gestion de l'annulation d'actions
	 * @return Objet UndoManager
	 */
	public UndoManager getUndo()
	{
		return undo;
	}

	/**
	 * Retourne le décalage (en cars) du début d'une ligne de la zone de texte
	 * @param numLine Numero de la ligne à considérer (commence à 0)
	 * @return Décalage
	 */
	public int getLineStartOffset(int numLine)
	{
		Element map = getDocument().getDefaultRootElement();
		// A line number past the last line gives null, so 0 is returned.
		Element _line = map.getElement(numLine);
		if(_line != null)
			return _line.getStartOffset();
		return 0;
	}

	/**
	 * Appel émis lors d'un déplacement du caret
	 * @param e paramètre émis
	 */
	public void caretUpdate(CaretEvent e)
	{
		// The status bar receives the caret offset, not a line or column.
		getParentPanel().updateStatus(e.getDot());
	}

	/**
	 * Méthode utilisée pour tester un pattern de recherche
	 * Selectionne le texte si le pattern est valide
	 * @param pattern expression rationelle
	 * @param currentOffset position de départ de la recherche
	 * @param ignoreCase Ignorer la casse ou non
	 * @return <code>true</code> si la chaine cherchée est trouvée, <code>false</code> sinon
	 */
	public boolean find(String pattern, int currentOffset, boolean ignoreCase)
	{
		String text;
		REMatch match;
		try
		{
			// Chaine a vide ?
			if(pattern.equals("") || pattern == null)
				return false;

			// Crée l'expression rationelle
			regexp = new RE(pattern,
						RE.REG_MULTILINE | (ignoreCase ? RE.REG_ICASE: 0),
						new RESyntax());
			if(regexp == null){
				getToolkit().beep();
				return false;
			}

			// Texte situé après la position de départ
			text = getText(currentOffset,getLength() - currentOffset);
			match = regexp.getMatch(text);
			// On a trouvé le mot clef ?
			if(match != null)
			{
				// Match indexes are relative to the substring, so the start offset is added back.
				// With offset 100 and a match at 5..9, 105..109 is selected.
				select(currentOffset + match.getStartIndex(),
					currentOffset + match.getEndIndex());
				requestFocus();
				return true;
			}
		}
		catch(Exception e){ }
		return false;
	}

	/**
	 * Remplacement de toutes les occurences d'un pattern
	 * @param pattern expression rationelle
	 */
	public boolean replaceAll(String pattern, String replace,
		int since, int offsetEnd, boolean ignoreCase) throws REException
	{
		boolean hasChange = false;
		try
		{
			if(pattern.equals("") || pattern == null || replace == null)
				return false;

			// Crée l'expression rationelle
			regexp = new RE(pattern,
						RE.REG_MULTILINE | (ignoreCase ? RE.REG_ICASE: 0),
						new RESyntax());
			if(regexp == null)
				return false;

			// Expression de substitution
			if(replace == null)
				replace = "";

			// Lignes de début et de fin de la zone à traiter
			Element map = getDocument().getDefaultRootElement();
			// These give the indexes of the lines that contain the start and end offsets.
			int _startLine = map.getElementIndex(since);
			int _endLine = map.getElementIndex(offsetEnd);
			// Substitution is done one line at a time, so a match never spans a line break.
			for(int _currentLine = _startLine; _currentLine <= _endLine; _currentLine++)
			{
				Element _line = map.getElement(_currentLine);
				int _start = (_currentLine == _startLine
					? since : _line.getStartOffset());
				// The last line stops at offsetEnd. Other lines stop before their newline, so the
				// newline is never replaced.
				int _end = (_currentLine == _endLine
					? offsetEnd : _line.getEndOffset() - 1);
				int _lineLength = _end - _start;

				// Substitution
				String lineText = getText(_start,_lineLength);
				// The document is touched only when the text changed, which keeps unchanged lines
				// out of the undo history.
				String subsText = regexp.substituteAll(lineText,replace);
				if(!lineText.equals(subsText))
				{
					getDocument().remove(_start,_lineLength);
					getDocument().insertString(_start,subsText,null);
					// The replacement can change the line length, so the end offset is shifted by
					// the difference. With a line of 10 chars that becomes 8, offsetEnd drops by 2
					// before the last line is cut.
					offsetEnd += subsText.length() - _lineLength;
					hasChange = true;
				}
			}
		}
		catch(Exception e) { hasChange = false; }
		requestFocus();
		return hasChange;
	}

	/**
	 * destructeur
	 */
	protected void finalize() throws Throwable
	{
		currentFile = null;
		undo = null;
		regexp = null;
		findPattern = null;
		replacePattern = null;
		syntax = null;
		super.finalize();
	}
}
