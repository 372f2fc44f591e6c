package selrodor.beans.filelistexplorer;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A list component for browsing the file system.
 * <p>
 * A <code>FileListExplorer</code> object displays the content of a directory,
 * directories first, followed by the "." and ".." entries at the top.
 * Without a directory, it displays the file system roots.
 * <p>
 * Double-clicking or pressing Enter on an entry opens the directory
 * or reports the chosen file to the listeners.
 */

public class FileListExplorer extends JList implements Serializable {
	/** Image index of file (default = fle_img0.gif) */	
    public static final int INDEX_FILE_ICON         = 0;
	/** Image index of directory (default = fle_img1.gif) */	
    public static final int INDEX_DIRECTORY_ICON    = 1;
	/** Image index of refresh directory (default = fle_img2.gif) */	
    public static final int INDEX_REFRESH_ICON      = 2;
	/** Image index of parent directory (default = fle_img3.gif) */	
    public static final int INDEX_PARENT_ICON       = 3;
	/** Image index of root directories (default = fle_img4.gif) */	
    public static final int INDEX_ROOT_ICON         = 4;
    
    /**
     * Resolved against the package of the runtime class and null when the image is absent. The
     * renderer accepts null. These fields must stay declared above basicIcons, since instance
     * initializers run in textual order.
     */
    public final URL DEFAULT_FILE_ICON              = getClass().getResource("fle_img0.gif");
    public final URL DEFAULT_DIRECTORY_ICON         = getClass().getResource("fle_img1.gif");
    public final URL DEFAULT_REFRESH_ICON           = getClass().getResource("fle_img2.gif");
    public final URL DEFAULT_PARENT_ICON            = getClass().getResource("fle_img3.gif");
    public final URL DEFAULT_ROOT_ICON              = getClass().getResource("fle_img4.gif");
    
    
    /**
     * Rows are LabelFile objects plus the plain Strings "." and "..". Code that casts a row to
     * LabelFile must test for those two Strings first.
     */
    private static final class FileListModel extends DefaultListModel implements Serializable {
    	private final  FileListExplorer explorer;
    	private FileListModel(FileListExplorer explorer) {
    		super();
    		this.explorer = explorer;
    	}
        public void set(File[] vFiles, boolean root) {
            // The counters are reset on every call, so after a root listing both read 0.
            clear();
            explorer.nbFiles     = 0;
            explorer.nbDirectories = 0;
            // Root rows get no "." or ".." entries and are not counted.
            if ( root == true ) {
                for ( int i = 0; i < vFiles.length; i ++ ) {
                    addElement(new LabelFile(vFiles[i], true));
                }
                return;
            }
            // File.listFiles returns null on an I/O error. In that case only "." and ".." are
            // shown.
            if ( vFiles != null ) {
                LabelFile[] tmp = new LabelFile[vFiles.length];

                for ( int i = 0; i < vFiles.length; i ++ ) {
                    tmp[i] = new LabelFile(vFiles[i], false);
                    if ( vFiles[i].isFile() == true ) {
                        explorer.nbFiles ++;
                    } else if ( vFiles[i].isDirectory() == true ) {
                        explorer.nbDirectories ++;
                    }
                }

                Arrays.sort(tmp);
                for ( int i = 0; i < tmp.length; i ++ )
                    addElement(tmp[i]);
            }
            // Inserting ".." first and then "." at index 0 leaves "." on row 0 and ".." on row 1.
            insertElementAt("..",0);
            insertElementAt(".",0);
        }
    } // FileListModel
    
    private static final class LabelFile implements Comparable, Serializable {
        protected File file;
        boolean root;

        public LabelFile(File file, boolean root) {
            this.file = file;
            this.root = root;
        }

        public String toString() {
            // A root's getName() is empty, so roots display their full path instead.
            File [] roots = File.listRoots();
            for ( int i = 0; i < roots.length; i ++ ) {
                if ( this.file.equals(roots[i]) == true ) {
                    return this.file.getPath();
                }
            }
            return this.file.getName();
        }

        /**
         * Directories sort before files, then entries sort by path ignoring case. Within one
         * directory this is name order.
         */
        public int compareTo(Object object) {
            if ( (this.file.isDirectory() == true) && (((LabelFile) object).file.isDirectory() == false) ) {
                return -1;
            } else if ( (this.file.isDirectory() == false) && (((LabelFile) object).file.isDirectory() == true) ) {
                return 1;
            }
            return this.file.getPath().toLowerCase().compareTo((((LabelFile) object).file.getPath().toLowerCase()));
        }
   }
    
    /** Class for rendering file icons */
    private static final class LabelFileCellRenderer extends JLabel implements ListCellRenderer, Serializable {
    	private final FileListExplorer explorer;
    	
    	private LabelFileCellRenderer(FileListExplorer explorer){
    		super();
    		this.explorer = explorer;
    	}
        public Component getListCellRendererComponent(JList list, Object label, int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus) {
            // The same JLabel is reused for every row, so the icon and colours are set on each
            // call.
            setOpaque(true);

            String value = label.toString();
            setText(value);

            // "." and ".." are Strings, not LabelFile, so they must be tested before the cast
            // below.
            if ( value.equals(".") == true ) {
                testIcon(explorer.basicIcons[INDEX_REFRESH_ICON]);
            } else if ( value.equals("..") == true ) {
                testIcon(explorer.basicIcons[INDEX_PARENT_ICON]);
            } else {
                LabelFile _label = (LabelFile) label;
                if ( _label.root == true ) {
                    testIcon(explorer.basicIcons[INDEX_ROOT_ICON]);
                } else if ( _label.file.isDirectory() == false ) {
                    testSpecialIcons(_label.file);
                } else {
                    testIcon(explorer.basicIcons[INDEX_DIRECTORY_ICON]);
                }
            }

            if (isSelected == true) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            setEnabled(list.isEnabled());
            setFont(list.getFont());

            return this;
        } // getListCellRendererComponent

        /**
         * A null URL still replaces the icon, so the previous row's icon never carries over.
         */
        private void testIcon(URL url) {
            if ( url != null ) {
                setIcon(new ImageIcon(url));
            } else {
                setIcon(new ImageIcon(""));
            }
        } // testIcon

        private void testSpecialIcons(File fle) {
            if ( (explorer.specialIcons != null) && (explorer.specialIcons.size() >= 1) ) {
                // Keys are looked up in upper case with the leading dot, e.g. "notes.txt" looks up
                // ".TXT".
                URL url = (URL) explorer.specialIcons.get(getExtension(fle).toUpperCase());
                
                if ( url != null ) {
                    testIcon(url);
                } else {
                    testIcon(explorer.basicIcons[INDEX_FILE_ICON]);
                }
            } else {
                testIcon(explorer.basicIcons[INDEX_FILE_ICON]);
            }
        } // testSpecialIcons
    } // LabelFileCellRenderer
    
    
    
    /**
     * Create a <code>FileListExplorer</code> object that displays
     * the file system roots.
     */
    public FileListExplorer() {
        init();        
    }

    /**
     * Create a <code>FileListExplorer</code> object that displays
     * the file system of the file <code>file</code> provided.
     * @param file If null then display roots file system else display file system
     * of <code>file</code>.
     */
    public FileListExplorer(File file) {
        init();
        // init() must run first because it installs the model that setCurrentDirectory fills.
        setCurrentDirectory(file);
    }
    
    /**
     * The model field is already set here, since field initializers run before the constructor
     * body.
     */
    private void init() {
        setModel(model);
        setCellRenderer(new LabelFileCellRenderer(this));
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if ( evt.getClickCount() == 2 ) {
                    // locationToIndex can return -1, and changeDirectory ignores negative indices.
                    changeDirectory(locationToIndex(evt.getPoint()));
                }            
            }
        });
        addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if ( evt.getKeyCode() == KeyEvent.VK_ENTER ) {
                    changeDirectory(getSelectedIndex());
                }            
            }
        });
        addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Clearing the selection, including while the model is refilled, reports -1. That
                // case fires nothing.
                if ( getSelectedIndex() >= 0 ) {
                    evtSelectionFile(getSelectedIndex());
                }
            }
        });
        model.set(File.listRoots(), true);
    }
    
    /**
     * Fires fileSelected for every row, including "." and "..". For those two rows,
     * getSelectedFile on the event returns null.
     */
    private void evtSelectionFile(int index) {
        if ( model.getElementAt(index).equals(".") == true ) {
            fireFileSelected(new FileListExplorerEvent(this));
        } else if ( model.getElementAt(index).equals("..") == true ) {
            fireFileSelected(new FileListExplorerEvent(this));
        } else {
            fireFileSelected(new FileListExplorerEvent(this));
        }
    }
    
    /**
     * null shows the roots, a directory shows its content, and an existing file only fires
     * fileChoosen without changing the listing. Anything else does nothing.
     */
    public void setCurrentDirectory(File f) {
        if ( f == null ) {
            model.set(File.listRoots(), true);
            currentDirectory = null;
            fireDirectoryChanged(new FileListExplorerEvent(this));
            setSelectedIndex(0);
            
        } else if ( f.isDirectory() == true ) {
            // The model and currentDirectory are updated before the event, so listeners reading
            // them through the event see the new state.
            model.set(f.listFiles(), false);
            currentDirectory = f;
            fireDirectoryChanged(new FileListExplorerEvent(this));
            // Selecting row 0 after the event fires fileSelected for "." (or for the first root).
            setSelectedIndex(0);
            
        } else if ( f.isFile() == true ) {
            fireFileChoosen(new FileListExplorerEvent(this));
        }
    }

    /**
     * Retrieves the selected file.
     * @return file selected,
     * <br>null, otherwise.
     */
    public File getSelectedFile() {
        Object obf = getSelectedValue();
        if ( obf != null ) {
            // "." and ".." have no file of their own.
            if ( (obf.equals(".") == true) || (obf.equals("..") == true) ) {
                return null;
            }
            return ((LabelFile) obf).file;
        }
        return null;
    }
    
    /**
     * Retrieves the current directory file.
     * @return the current directory file,
     * null otherwise.
     */
    public File getCurrentDirectory() {
        return currentDirectory;
    }
    
    /**
     * Returns an array of URLs objects that are default images files.
     * @return an array or URLs objects that are default images files
     */
    public URL[] getBasicIcons() {
        return basicIcons;
    }
    
    /**
     * Returns the URL object containing the location of the file
     * image basic icons.
     * @return  the URL object containing the location of the file
     * image basic icons
     */
    public URL getFileIcon() {
        return basicIcons[INDEX_FILE_ICON];
    }
    
    /**
     * Sets the URL object the location of the image file.
     * @param   New location of the image file
     */
    public void setFileIcon(URL fileIcon) {
        basicIcons[INDEX_FILE_ICON] = fileIcon;
    }
    
    /**
     * Returns the URL object containing the location of the directory
     * image basic icons.
     * @return  the URL object containing the location of the directory
     * image basic icons
     */
    public URL getDirectoryIcon() {
        return basicIcons[INDEX_DIRECTORY_ICON];
    }
    
    /**
     * Sets the URL object the location of the directory image.
     * @param   New location of the directory image
     */
    public void setDirectoryIcon(URL directoryIcon) {
        basicIcons[INDEX_DIRECTORY_ICON] = directoryIcon;
    }
    
    /**
     * Returns the URL object containing the location of the refresh
     * image basic icons.
     * @return  the URL object containing the location of the refresh
     * image basic icons
     */
    public URL getRefreshIcon() {
        return basicIcons[INDEX_REFRESH_ICON];
    }
    
    /**
     * Sets the URL object the location of the refresh image.
     * @param   New location of the refresh image
     */
    public void setRefreshIcon(URL refreshIcon) {
        basicIcons[INDEX_REFRESH_ICON] = refreshIcon;
    }
    
    /**
     * Returns the URL object containing the location of the parent
     * image basic icons.
     * @return  the URL object containing the location of the parent
     * image basic icons
     */
    public URL getParentIcon() {
        return basicIcons[INDEX_PARENT_ICON];
    }
    
    /**
     * Sets the URL object the location of the parent image.
     * @param   New location of the parent image
     */
    public void setParentIcon(URL parentIcon) {
        basicIcons[INDEX_PARENT_ICON] = parentIcon;
    }
    
    /**
     * Returns the URL object containing the location of the root
     * image basic icons.
     * @return  the URL object containing the location of the root
     * image basic icons
     */
    public URL getRootIcon() {
        return basicIcons[INDEX_ROOT_ICON];
    }
    
    /**
     * Sets the URL object the location of the root image.
     * @param   New location of the root image
     */
    public void setRootIcon(URL rootIcon) {
        basicIcons[INDEX_ROOT_ICON] = rootIcon;
    }
    
    /**
     * Return HashMap object that contains files
     * description for specials icons.
     * Key is extension of file and value is URL object of the file icon.
     * @return  HashMap containing the files description for specials icons
     */
    public HashMap getSpecialIcons() {
        return specialIcons;
    }
    
    /**
     * Sets HashMap object the new files description for
     * specials icons.
     * Key is extension of file and value is URL object of the file icon.
     * @param   HashMap containing the new files description for specials icons
     */
    public void setSpecialIcons(HashMap specialIcons) {
        this.specialIcons = specialIcons;
    }
    
    /**
     * This is the count from the last directory listing and is 0 after showing roots.
     */
    public int getNbFiles() {
        return nbFiles;
    }
    
    public int getNbDirectories() {
        return nbDirectories;
    }
    
    /**
     * Returns the suffix from the last dot, including the dot: "a.tar.gz" gives ".gz". A name
     * without a dot gives "".
     */
    public static final String getExtension(File file) {
        String filename = file.getName();

        int index = filename.lastIndexOf('.');

        if ( index < 0 )
            return "";
        else
            return filename.substring(index);
    }

    final void changeDirectory(int selectedIndex) {
        if ( selectedIndex > -1 ) {
            // ".." exists only in directory listings, where currentDirectory is set. At a root,
            // getParentFile is null, which shows the roots again.
            if ( model.getElementAt(selectedIndex).equals("..") == true ) {
                setCurrentDirectory(currentDirectory.getParentFile());
            } else if ( model.getElementAt(selectedIndex).equals(".") == true ) {
                // Re-lists the same directory, picking up changes on disk.
                setCurrentDirectory(currentDirectory);
            } else {
                setCurrentDirectory(((LabelFile) model.getElementAt(selectedIndex)).file);
            }
        }
    }

    /** 
     * Adds a file list explorer listener 
     *  
     * @param l New listener 
     */ 
    public void addFileListExplorerListener(FileListExplorerListener l) {
        synchronized ( m_listeners ) { 
            m_listeners.addElement(l); 
        } 
    } 

    /** 
     * Removes a file list explorer listener 
     *  
     * @param l Listener to remove 
     */ 
    public void removeFileListExplorerListener(FileListExplorerListener l)  { 
        synchronized ( m_listeners )  { 
            m_listeners.remove(l); 
        } 
    } 

    /** 
     * Fires file list explorer event (selected file) 
     */ 
    protected void fireFileSelected(FileListExplorerEvent event) { 
        Vector listeners; 

        synchronized ( m_listeners )  { 
            // Listeners run on a copy, so one may add or remove listeners during dispatch without
            // affecting the current loop.
            listeners = (Vector) m_listeners.clone(); 
        } 

        int size = listeners.size(); 

        for ( int i = 0; i < size; i ++ )  { 
            ((FileListExplorerListener) listeners.elementAt(i)).fileSelected(event); 
        } 
    }

    /** 
     * Fires file list explorer event (choosen file) 
     */ 
    protected void fireFileChoosen(FileListExplorerEvent event) { 
        Vector listeners; 

        synchronized ( m_listeners )  { 
            listeners = (Vector) m_listeners.clone(); 
        } 

        int size = listeners.size(); 

        for ( int i = 0; i < size; i ++ )  { 
            ((FileListExplorerListener) listeners.elementAt(i)).fileChoosen(event); 
        } 
    }

    /** 
     * Fires file list explorer event (current directory changed) 
     */ 
    protected void fireDirectoryChanged(FileListExplorerEvent event) { 
        Vector listeners; 

        synchronized ( m_listeners )  { 
            listeners = (Vector) m_listeners.clone(); 
        } 

        int size = listeners.size(); 

        for ( int i = 0; i < size; i ++ )  { 
            ((FileListExplorerListener) listeners.elementAt(i)).directoryChanged(event); 
        } 
    }
    
    /**
     * This field is not serialized with the component.
     */
    protected transient Vector m_listeners = new Vector(); 
    
    /**
     * Recreates the listener vector, which deserialization leaves null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        m_listeners = new Vector();
    }
    
    private HashMap specialIcons;
    
    protected  void finalize() throws Throwable {
        specialIcons = null;
        basicIcons = null;
        model = null;
        currentDirectory = null;
        super.finalize();
    }
    
    private URL[] basicIcons = {DEFAULT_FILE_ICON, DEFAULT_DIRECTORY_ICON, DEFAULT_REFRESH_ICON, DEFAULT_PARENT_ICON,
            DEFAULT_ROOT_ICON};
    private int nbFiles = 0;
    private int nbDirectories = 0;
    private FileListModel model  = new FileListModel(this);
    private File currentDirectory = null;
} // FileListExplorer
