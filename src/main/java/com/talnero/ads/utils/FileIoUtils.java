package com.talnero.ads.utils;

import com.talnero.core.io.sfile.SFile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the package installs: the names that a package's files take in an installer
 * session, and the copy of a file into a stream.
 */
public class FileIoUtils {

    /** The file's name as an installer session takes it: characters other than letters, digits, '.', '_' and '-' become '_'. */
    public static String normalizeFileName(String name) {
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** Copies the whole file into out, which stays open. */
    public static void copy(SFile file, OutputStream out) throws IOException {
        try (InputStream in = file.getInputStream()) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
