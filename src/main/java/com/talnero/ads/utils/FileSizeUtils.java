package com.talnero.ads.utils;

import com.talnero.core.io.sfile.SFile;

import java.io.File;
import java.io.IOException;

import funu.FormatUtils;
import funu.PathHelper;

/**
 * The ads' file sizes.
 */
public class FileSizeUtils {

    /** The size of the file at path, in the app's size units ("0B" for a missing file). */
    public static String getFileSize(String path) {
        return FormatUtils.formatSize(new File(path).length());
    }

    /** Copies the file's bytes to another file. */
    public static void copy(SFile from, SFile to) throws IOException {
        PathHelper.copyFile(from, to);
    }
}
