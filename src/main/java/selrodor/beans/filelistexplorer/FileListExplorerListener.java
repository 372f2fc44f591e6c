package selrodor.beans.filelistexplorer;

import java.util.EventListener;

/**
 * Interface objects implementing this interface are called 
 * by the file list explorer as necessary.
 */
public interface FileListExplorerListener extends EventListener {
	/** Called when a file is selected */
	public void fileSelected(FileListExplorerEvent evt);
	/** Called when a file is choosen */
	public void fileChoosen(FileListExplorerEvent evt);
	/** Called when a directory file is changed */
	public void directoryChanged(FileListExplorerEvent evt);
} // FileListExplorerListener
