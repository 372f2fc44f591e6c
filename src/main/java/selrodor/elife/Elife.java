package selrodor.elife;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.plaf.metal.MetalLookAndFeel;

import selrodor.elife.actions.ActionAbout;
import selrodor.elife.actions.ActionClearRecents;
import selrodor.elife.actions.ActionClose;
import selrodor.elife.actions.ActionCloseAll;
import selrodor.elife.actions.ActionCopy;
import selrodor.elife.actions.ActionCut;
import selrodor.elife.actions.ActionDoc;
import selrodor.elife.actions.ActionExit;
import selrodor.elife.actions.ActionExplorer;
import selrodor.elife.actions.ActionFind;
import selrodor.elife.actions.ActionFindNext;
import selrodor.elife.actions.ActionGoto;
import selrodor.elife.actions.ActionNew;
import selrodor.elife.actions.ActionOpen;
import selrodor.elife.actions.ActionOptions;
import selrodor.elife.actions.ActionPaste;
import selrodor.elife.actions.ActionRecent;
import selrodor.elife.actions.ActionRedo;
import selrodor.elife.actions.ActionReplace;
import selrodor.elife.actions.ActionSave;
import selrodor.elife.actions.ActionSaveAll;
import selrodor.elife.actions.ActionSaveAs;
import selrodor.elife.actions.ActionSelectAll;
import selrodor.elife.actions.ActionStatusbar;
import selrodor.elife.actions.ActionSyntax;
import selrodor.elife.actions.ActionToolbar;
import selrodor.elife.actions.ActionUndo;
import selrodor.elife.actions.MenuAction;
import selrodor.elife.gui.ElifeFrame;
import selrodor.elife.gui.ElifeMetalTheme;
import selrodor.elife.gui.SplashScreen;
import selrodor.elife.gui.menus.ElifeMenuBar;

/**
 * Static holder for the application: registered menu actions, properties read from and written to
 * the user's home directory, and startup.
 */
public class Elife {
	// version du logiciel
	public static final String RELEASE = "1.1";
	// build du logiciel
	public static final String BUILD = "020424";
	// Site web
	public static final String WEB = "http://elife.example";
	// Répertoires d'accès aux propriétés java
	public static final File HOME_DIRECTORY = new File(System.getProperty("user.home"));
	public static final File JAVA_DIRECTORY = new File(System.getProperty("java.home"));
	// Collections des propriétés de elife
	private static Properties props = new Properties();
	// Nom du fichier des propriété par défaut
	private static final String FILE_PROPERTIES = ".elife.properties";
	// Nom du fichier des propriété de l'utilisateur
	private static final String USER_PROPS = HOME_DIRECTORY+File.separator+FILE_PROPERTIES;
	// Collection pour le référencement des actions
	private static final HashMap actionHash = new HashMap();
	// Nombre de fichiers recents dans le menu
	private static final int NB_RECENTS = 10;
	// Home du logiciel
	private static String elifeHome = null;
	
	// Ajout d'une action
	public static void addAction(MenuAction action) {
		// Actions are keyed by getName(); registering a second action with the same name replaces
		// the first.
		actionHash.put(action.getName(),action);
	}
	// Retourne une action associé à un nom
	public static MenuAction getAction(String name) {
		// Returns null when no action was registered under this name.
		return (MenuAction) actionHash.get(name);
	}
	// Initialisations des actions
	public static void initActions() {
		// Must run before any getAction call, which otherwise yields null.
		addAction(new ActionAbout());
		addAction(new ActionClose());
		addAction(new ActionCloseAll());
		addAction(new ActionExit());
		addAction(new ActionExplorer());
		addAction(new ActionNew());
		addAction(new ActionOpen());
		addAction(new ActionSave());
		addAction(new ActionSaveAs());
		addAction(new ActionSaveAll());
		addAction(new ActionSelectAll());
		addAction(new ActionUndo());
		addAction(new ActionRedo());
		addAction(new ActionCut());
		addAction(new ActionPaste());
		addAction(new ActionCopy());
		addAction(new ActionFind());
		addAction(new ActionFindNext());
		addAction(new ActionReplace());
		addAction(new ActionGoto());
		addAction(new ActionRecent());
		addAction(new ActionClearRecents());
		addAction(new ActionOptions());
		addAction(new ActionSyntax());
		addAction(new ActionToolbar());
		addAction(new ActionStatusbar());
		addAction(new ActionDoc());
	}
	// Initialise les proprétés de elife
	public static void initProperties() {
		// When the user file exists it is the only source; the bundled defaults are read only when
		// it is missing.
		File file = new File(USER_PROPS);
		if (file.exists()) {
			try {
				loadProps(new FileInputStream(USER_PROPS));
			} catch (FileNotFoundException e) {}
		} else {
			// First run: defaults come from the class resource and the explorer root is set to the
			// home directory. Nothing is written to disk until saveProps.
			loadProps(Elife.class.getResourceAsStream(FILE_PROPERTIES));
			// Création de la racine de l'explorateur
			setProperty("explorerdir",HOME_DIRECTORY.getPath());
		}
	}
	// Sauvegarde les propriétés
	public static void saveProps() {
		try {
			// Rewrites the whole user file from the current properties; write errors are dropped
			// silently.
			OutputStream out = new FileOutputStream(USER_PROPS);
			props.store(out, "Elife Properties");
			out.close();
		} catch(IOException e) {}		
	}
	// Charge les propriétés
	public static void loadProps(InputStream in) {
		try{
			// Loaded keys are added to, or replace, keys already present; the stream is closed
			// after a successful load.
			props.load(new BufferedInputStream(in));
			in.close();
		} catch(IOException e) {}
	}
    // Donne une valeur à une propriétés
    public static void setProperty(String key, String value) {
        props.put(key,value);
    }
    // Supprime une propriétés
    public static void removeProperty(String key) {
        props.remove(key);
    }
    // Retourne une propriétés
    public static String getProperty(String key) {
        return props.getProperty(key);
    }
    // Ajoute un fichier pour le menu des fichiers recents
    public static void addRecent(File f) {
    	boolean exists = false;
    	String recent = null;
    	String name = f.getPath();
    	// The scan stops at the first empty slot, so only contiguous entries from recent.0 are
    	// compared.
    	for(int i=0;!exists && i<NB_RECENTS;i++) {
    		recent = getProperty("recent."+i);
    		if (recent==null)
    			break;
    		if (name.equals(recent))
    			exists=true;
    	}
    	// A path already in the list keeps its slot; it is not moved to the top.
    	if (!exists) {
    		// Shifts entries down one slot, starting from the end, so recent.8 reaches recent.9
    		// before recent.7 overwrites recent.8. The old recent.9 is lost, which keeps at most
    		// NB_RECENTS entries.
    		for(int i=NB_RECENTS-1;i>0;i--) {
    			recent = getProperty("recent."+(i-1));
    			if (recent!=null)
    				setProperty("recent."+i,recent);
    		}
    		setProperty("recent.0",name);
    	}
        // On le charge dans le menubar des fichiers recents
        ElifeMenuBar.loadRecents();    	
    }
    // Vide la liste des fichiers recents
    public static void clearRecents() {
    	boolean exists = true;
    	// Removal stops at the first missing slot, so entries after a gap stay.
    	for(int i=0;exists && i<NB_RECENTS;i++) {
    		exists = getProperty("recent."+i)!=null;
    		if (exists)
    			removeProperty("recent."+i);
    	}
    	ElifeMenuBar.loadRecents();    	
    }
    // Les menus sont-ils bidimensionnels
    public static boolean isFlatMenus() {
    	// Only the exact value "on" counts as flat.
    	return getProperty("flatmenus").equals("on");
    }
    // Initialise le caractère bidimensionnel des menus
    public static void setFlatMenus(boolean value) {
        setProperty("flatmenus", (value)?"on":"off");
    }
    // Initialise le formalisme de l'interface utilisateur
    // Utilise le formalisme de couleur Metal sur les bords des composants
    public static void initUI() {
    	// The theme applies to Metal components created or updated after this call.
    	MetalLookAndFeel.setCurrentTheme(new ElifeMetalTheme());
    }
    // Retourne le home de elife
    // Ce qui correspond au répertoire ayant pour elife.jar la ligne de commande
    public static String getElifeHome() {
    	// Computed once and cached for the rest of the run.
    	if (elifeHome==null) {
    		String cp = System.getProperty("java.class.path");
    		// Example with ':' as separator: "lib/a.jar:/opt/elife/elife.jar" gives p=21 and i=10,
    		// so the home is "/opt/elife" (p-1 drops the separator before elife.jar). Without
    		// elife.jar, p is -1 and i is 0, so the working directory is used. The same happens
    		// when elife.jar has no directory part.
    		int p = cp.toLowerCase().indexOf("elife.jar");
    		int i = cp.lastIndexOf(File.pathSeparator,p)+1;
    		if (cp.equalsIgnoreCase("elife.jar"))
    			// Dans le cas où la ligne de commande est java -jar elife.jar
    			elifeHome = System.getProperty("user.dir");
    		else
    			if (p>i)
    				// Dans le cas où la ligne de commande est java -cp elife.jar ...
    				elifeHome = cp.substring(i,p-1);
    			else
    				// Dans le cas où la ligne de commande est java -cp ...
    				elifeHome = System.getProperty("user.dir");
    	}
    	return elifeHome;
    }
    // Lancement du logiciel
    public static void main(String args[]) {
    	// Crée la fenêtre de "splash"
    	SplashScreen loading = new SplashScreen(Utilities.getURL("images/about.jpg",Elife.class));
    	// Attente
    	try {
    		// Keeps the splash screen up for at least 1.2 s before the main frame is built.
    		Thread.sleep(1200); 
    	} catch(Exception e) {}
    	// Création de la fenêtre principale
    	ElifeFrame elife = new ElifeFrame();
    	elife.show();
    	// The splash ends only after the main frame is shown, so no blank gap appears between
    	// them.
    	loading.setTerminated();
    	// positionnement du curseur
    	elife.getTabbedPane().requestFocusForText(0);
    	elife.validate();
    }
}
