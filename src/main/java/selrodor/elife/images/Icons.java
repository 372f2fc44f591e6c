/*
 * Collects, as string constants, the relative image paths the user interface uses for the
 * application icon, the menu bar, the docking toolbar with its toggle and radio buttons, and the
 * about window. Being interface fields, each is implicitly public, static and final, so code can
 * use them directly or by implementing the interface.
 */
package selrodor.elife.images;

/**
 * Définition des icônes utilisées dans la MENUBAR & la TOOLBAR
 */

public interface Icons  {

	/* Icône pour l'application */
	public static final String ELIFE ="images/elife.jpg";  

	/* Icônes pour la MenuBar des Menus */
	public static final String ABOUT ="images/icon_about_s24.gif";
	/**
	 * Menu icons share the _s24 file suffix; TEXT_MODIFIED and TEXT_OK below are the only entries
	 * in this group without it.
	 */
	public static final String BLANK ="images/icon_blank_24.gif";
	public static final String CLOSE ="images/icon_close_s24.gif";
	public static final String COPY ="images/icon_copy_s24.gif";
	public static final String CUT ="images/icon_cut_s24.gif";
	public static final String EXPLORER ="images/icon_explorer_s24.gif";
	public static final String FIND ="images/icon_find_s24.gif";
	public static final String FINDAGAIN ="images/icon_findagain_s24.gif";
	public static final String GOTO ="images/icon_goto_s24.gif";
	public static final String HOME ="images/icon_home_s24.gif";
	/**
	 * JAVADIR and JAVA further down name different files, icon_java_s24.gif and icon_java.gif, so
	 * they are not interchangeable.
	 */
	public static final String JAVADIR ="images/icon_java_s24.gif";
	public static final String NEW ="images/icon_new_s24.gif";
	public static final String OPEN ="images/icon_open_s24.gif";
	public static final String OPTIONS ="images/icon_options_s24.gif";
	public static final String PASTE ="images/icon_paste_s24.gif";
	public static final String REDO ="images/icon_redo_s24.gif";
	public static final String REPLACE ="images/icon_replace_s24.gif";
	public static final String ROOTS ="images/icon_roots_s24.gif";
	public static final String SAVE ="images/icon_save_s24.gif";
	public static final String SAVEALL ="images/icon_saveall_s24.gif";
	public static final String SAVEAS ="images/icon_saveas_s24.gif";
	public static final String TEXT_MODIFIED ="images/icon_text_modified.gif";
	public static final String TEXT_OK ="images/icon_text_ok.gif";
	public static final String UNDO ="images/icon_undo_s24.gif";

	/* Icones pour la DOCKING Toolbar Buttons  */
	public static final String BACK ="images/icon_back_s24.gif";
	/**
	 * BACK and HELP follow the same _s24 naming as the menu group.
	 */
	public static final String HELP ="images/icon_help_s24.gif";

	/* Icônes pour les Toggle Buttons pour la DockBar ToolBar */
	public static final String AUTOINDENT ="images/icon_autoindent.gif";
	/**
	 * Toggle-button icons carry no _s24 suffix in their file names.
	 */
	public static final String LINENUM ="images/icon_linesnumbers.gif";
	public static final String EOLMARKERS ="images/icon_eolmarkers.gif";

	/* Icônes pour les Radio Buttons pour la DockBar ToolBar */
	public static final String C ="images/icon_c.gif";
	public static final String H ="images/icon_h.gif";
	public static final String CPP ="images/icon_cpp.gif";
	public static final String JAVA ="images/icon_java.gif";
	public static final String SPEC ="images/icon_spec.gif";
	public static final String HTML ="images/icon_html.gif";
	public static final String XML ="images/icon_xml.gif";
	public static final String SQL ="images/icon_sql.gif";

	/* Icône pour la fenetre d'A PROPOS */
	public static final String IMGABOUT ="images/about.jpg";

	}
