/*
 * Filters directory entries down to those whose file name begins with a fixed prefix; matching
 * looks only at the file name, not at the directory or the stored loader.
 */
package com.getkeepsafe.relinker;

import java.io.File;
import java.io.FilenameFilter;

class LibraryNameFilter implements FilenameFilter {

    final LoaderInstance loader;

    final String prefix;

    LibraryNameFilter(LoaderInstance loader, String prefix) {
        this.loader = loader;
        this.prefix = prefix;
    }

    @Override public boolean accept(File dir, String filename) {
        return filename.startsWith(prefix);
    }
}
