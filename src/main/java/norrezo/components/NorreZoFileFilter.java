/*
 * Directories always pass, so the user can still move through folders, and a file passes when its
 * name ends with the extension in any letter case.
 */
package norrezo.components;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows directories and files ending with the given extension, e.g. ".svz".
 */
public class NorreZoFileFilter extends FileFilter {

  private String description;
  private String extension;

  public NorreZoFileFilter(String description, String extension) {
    this.description = description;
    this.extension = extension;
  }

  @Override
  public boolean accept(File f) {
    return f.isDirectory() || f.getName().toLowerCase().endsWith(extension.toLowerCase());
  }

  @Override
  public String getDescription() {
    // For example "Saves" and ".svz" give "Saves (*.svz)".
    return description + " (*" + extension + ")";
  }

}
