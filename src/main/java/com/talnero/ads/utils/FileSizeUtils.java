package com.talnero.ads.utils;

import android.content.Context;

import com.talnero.core.io.sfile.SFile;

import java.io.File;
import java.io.IOException;
import java.util.List;

import funu.FormatUtils;
import funu.PathHelper;

/**
 * The ads' file sizes.
 */
public class FileSizeUtils {
    private static volatile FileSizeUtils instance;
    private final Context context;

    private FileSizeUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static FileSizeUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (FileSizeUtils.class) {
                if (instance == null) {
                    instance = new FileSizeUtils(context);
                }
            }
        }
        return instance;
    }

    /** The path of the ads' own folder in the app's files, the root of their file store. */
    public String getAdId() {
        return new File(context.getFilesDir(), "ad").getAbsolutePath();
    }

    /** The size of the file at path, in the app's size units ("0B" for a missing file). */
    public static String getFileSize(String path) {
        return FormatUtils.formatSize(new File(path).length());
    }

    /** Copies the file's bytes to another file. */
    public static void copy(SFile from, SFile to) throws IOException {
        PathHelper.copyFile(from, to);
    }

    /**
     * Adds to out the paths of the files under dir whose names end with suffix, down to depth
     * folder levels, skipping the folders named skipName (any case).
     */
    public static void collectFiles(File dir, String suffix, List<String> out, String skipName, int depth) {
        File[] files = dir.listFiles();
        if (files == null || depth < 0) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (!file.getName().equalsIgnoreCase(skipName)) {
                    collectFiles(file, suffix, out, skipName, depth - 1);
                }
            } else if (file.getName().endsWith(suffix)) {
                out.add(file.getAbsolutePath());
            }
        }
    }
}
