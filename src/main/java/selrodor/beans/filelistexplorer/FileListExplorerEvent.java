package selrodor.beans.filelistexplorer;

import java.io.File;
import java.util.EventObject;

/**
 * An event fired by a file list explorer.
 */

public class FileListExplorerEvent extends EventObject {
	/**
	 * The getters read the source when called, not when the event was fired, so they reflect the
	 * explorer's state at that moment.
	 */
	public FileListExplorerEvent(FileListExplorer source) {
		super(source);
	}
	
        /**
         * Retrieves the selected file.
         * @return file selected,
         * <br>null, otherwise.
         */
        public File getSelectedFile() {
            return ((FileListExplorer) getSource()).getSelectedFile();
        }

        /**
         * Retrieves the current directory file.
         * @return the current directory file,
         * null otherwise.
         */
        public File getCurrentDirectory() {
            return ((FileListExplorer) getSource()).getCurrentDirectory();
        }
} // FileListExplorerEvent
