/*
 * File filter that accepts only paths that are existing directories.
 */
package funu;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter implements FileFilter {
  @Override
  public boolean accept(File pathname) {
    return pathname.isDirectory();
  }
}
