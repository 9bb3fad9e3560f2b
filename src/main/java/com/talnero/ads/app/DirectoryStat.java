/*
 * Collects size and time figures for a directory tree and turns them into JSON. load stores the
 * directory name and the first value from FileStatReader.statFile, falling back to the directory's
 * own last-modified time when that value is 0. It then calls scanFiles, which walks the whole tree
 * to sum file lengths and find the newest modification time of any file or subdirectory. With a
 * scanDepth of 2 or more, each immediate subdirectory gets its own DirectoryStat loaded at depth
 * 1, so children go only one level deep. toJson writes these fields and nests the children's JSON.
 */
package com.talnero.ads.app;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectoryStat {
    private long statTime;
    private String fileName;
    /**
     * total size inclue subdir
     */
    private long totalSize = 0;
    private long latestModified;
    int depth = 1;
    private List<DirectoryStat> children;


    public void load(File dir, int scanDepth) {
        depth = scanDepth;
        this.fileName = dir.getName();

        // Only the first element of the returned array is read; 0 is treated as "no time
        // available".
        long[] status = FileStatReader.statFile("stat " + dir);
        statTime = status[0];
        if (statTime == 0) {
            statTime = dir.lastModified();
        }


        scanFiles(dir);

        // The list is created before listing, so if listFiles returns null, children is an empty
        // list rather than null, and toJson still writes an empty array.
        if (scanDepth >= 2) {
            children = new ArrayList<DirectoryStat>();
            File[] subFiles = dir.listFiles();
            if (subFiles == null) {
                return;
            }
            for (File subFile : subFiles) {
                if (subFile.isDirectory()) {
                    DirectoryStat stat = new DirectoryStat();
                    // Depth 1 keeps each child from building children of its own, though its size
                    // and newest time still cover everything nested under it, because scanFiles
                    // recurses.
                    stat.load(subFile.getAbsoluteFile(), 1);
                    children.add(stat);
                }
            }
        }
    }

    private void scanFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Files and directories both update latestModified, but only files add to totalSize;
        // directories add their contents through the recursive call.
        for (File file : files) {
            if (file.isFile()) {
                totalSize += file.length();
                long lastModified = file.lastModified();
                if (lastModified > latestModified) {
                    latestModified = lastModified;
                }
            } else {
                long lastModified = file.lastModified();
                if (lastModified > latestModified) {
                    latestModified = lastModified;
                }
                scanFiles(file);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject root = new JSONObject();
        root.put("f_path", fileName);
        root.put("size", totalSize);
        root.put("l_modify", latestModified);
        root.put("c_time", statTime);

        if (children != null) {
            JSONArray array = new JSONArray();
            for (DirectoryStat child : children) {
                array.put(child.toJson());
            }
            // The children array goes in as a string, not as a nested array, so readers of
            // "s_f_path" must parse it again.
            root.put("s_f_path", array.toString());
        }

        return root;
    }

}
