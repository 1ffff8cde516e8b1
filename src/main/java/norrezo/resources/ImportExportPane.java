package norrezo.resources;

import java.io.File;

import org.w3c.dom.Document;

import norrezo.MainFrame;
import norrezo.Parser;

/**
 * interface for an import pane
 * 
 */
public interface ImportExportPane {
	/**
	 * 
	 * @return the file name with extension
	 */
	String getFileName();

	/**
	 * 
	 * @return - name<br>
	 *         <p>
	 *         <b>+
	 *         extension</b>:<br>
	 *         XML Text Files (*.xml)
	 */
	String getExtension();

	/**
	 * 
	 * @return the current directory to start from for the filechooser
	 */
	File getCurrentDir();

	/**
	 * sets the current directory after successful filechooser operation
	 * 
	 * @param currentDir
	 *            the new current directory
	 */
	void setCurrentDir(File currentDir);

	/**
	 * 
	 * @param parser
	 * @return a DOM documemt formed from the current main pane table data
	 */
	Document getData(Parser parser);

	/**
	 * 
	 * @return the mainFrame
	 */
	MainFrame getMainFrame();
}
