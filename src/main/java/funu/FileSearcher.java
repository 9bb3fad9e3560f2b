package funu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the files of a given name under a folder, the folder's own files first, then (when
 * recursive) those of its subfolders.
 */
public class FileSearcher {
    public static List<File> search(File root, String fileName, boolean recursive) {
        List<File> found = new ArrayList<>();
        File[] children = root == null ? null : root.listFiles();
        if (children == null || fileName == null) {
            return found;
        }
        for (File child : children) {
            if (child.isFile() && fileName.equals(child.getName())) {
                found.add(child);
            }
        }
        if (recursive) {
            for (File child : children) {
                if (child.isDirectory()) {
                    found.addAll(search(child, fileName, true));
                }
            }
        }
        return found;
    }
}
