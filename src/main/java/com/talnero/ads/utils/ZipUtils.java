/*
 * Extracts every entry of a zip file under outDir and returns (true, null) once all entries are
 * done, or (false, exception message) at the first failure. Files written before a failure stay on
 * disk. Any entry whose canonical path falls outside outDir is skipped without being reported. The
 * ZipFile is closed in the finally block on every path.
 */
package com.talnero.ads.utils;

import android.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    /**
     * 解压Zip文件
     * */
    public static Pair<Boolean, String> unzip(String inFile, String outDir) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(inFile);
            // get the zipped file list entry
            Enumeration<?> enu = zipFile.entries();
            while (enu.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) enu.nextElement();
                String name = zipEntry.getName();
                if (zipEntry.isDirectory()) {// is dir?
                    // Directory entry names end with "/", which is dropped before building the
                    // path.
                    name = name.substring(0, name.length() - 1);
                    File dir = new File(outDir + File.separator + name);
                    // A directory that resolves outside outDir is skipped without error.
                    if (isInsideDir(dir, outDir)) {
                        dir.mkdirs();
                    }
                    continue;
                }
                File file = new File(outDir + File.separator + name);
                // skip entries whose path escapes the output directory
                if (!isInsideDir(file, outDir)) {
                    continue;
                }
                // Zip archives may list a file before its directory, or leave the directory out,
                // so the parent is created on demand.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // createNewFile leaves an existing file in place, and FileOutputStream then
                // truncates it, so existing files are overwritten.
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);
                InputStream is = null;
                try {
                    int len = 4096;
                    byte[] buffer = new byte[len];
                    is = zipFile.getInputStream(zipEntry);
                    // A null stream leaves an empty file behind.
                    if (is != null) {
                        int readLen;
                        while ((readLen = is.read(buffer)) != -1) {
                            out.write(buffer, 0, readLen);
                            out.flush();
                        }
                    }
                } finally {
                    if (is != null) {
                        CommonUtils.closeQuietly(is);
                    }
                    CommonUtils.closeQuietly(out);
                }
            }
            return new Pair<>(true, null);
        } catch (Exception e) {
            // getMessage() can be null, so the error text in the pair may be null.
            return new Pair<>(false, e.getMessage());
        } finally {
            closeQuietly(zipFile);
        }
    }

    private static boolean isInsideDir(File file, String outDir) throws IOException {
        // Canonical paths resolve ".." and symbolic links. With outDir "/data/out", an entry
        // "../x" resolves to "/data/x" and is rejected.
        String dirPath = new File(outDir + File.separator).getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The trailing separator stops a sibling such as "/data/outside/x" from matching
        // "/data/out".
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        // A path equal to outDir itself counts as inside.
        return filePath.equals(dirPath) || filePath.startsWith(prefix);
    }

    /**
     * A null ZipFile is ignored and an IOException on close is swallowed.
     */
    public static void closeQuietly(ZipFile c) {
        try {
            if (null != c)
                c.close();
        } catch (IOException ignore) {
        }
    }
}
