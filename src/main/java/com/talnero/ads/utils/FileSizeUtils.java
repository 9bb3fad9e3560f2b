package com.talnero.ads.utils;

import java.io.File;

import funu.FormatUtils;

/**
 * The ads' file sizes.
 */
public class FileSizeUtils {

    /** The size of the file at path, in the app's size units ("0B" for a missing file). */
    public static String getFileSize(String path) {
        return FormatUtils.formatSize(new File(path).length());
    }
}
