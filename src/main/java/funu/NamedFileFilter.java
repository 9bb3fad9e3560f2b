/*
 * FileFilter with a side effect: during a listing it adds the absolute path of each subdirectory
 * it sees to the caller's list. It accepts only regular files whose name equals targetName, so a
 * caller can use the collected list to continue into subdirectories.
 */
package funu;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

final class NamedFileFilter implements FileFilter {
    final List directories;
    final String targetName;

    NamedFileFilter(List directories, String targetName) {
        this.directories = directories;
        this.targetName = targetName;
    }

    @Override
    public boolean accept(File file) {
        // collect directories, accept only files with the target name
        if (file.isDirectory()) {
            directories.add(file.getAbsolutePath());
        }

        // The name match is exact and case-sensitive; with "a.log", the filter accepts "a.log" but
        // not "A.log".
        return file.isFile() && file.getName().equals(targetName);
    }
}
