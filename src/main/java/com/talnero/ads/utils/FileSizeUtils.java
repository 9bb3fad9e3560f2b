package com.talnero.ads.utils;

import android.content.Context;

import com.talnero.core.io.sfile.SFile;

import java.io.File;
import java.io.IOException;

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
     * Adds to out the folders under dir, down to depth levels, that hold a file ending with suffix
     * or are named name.
     */
    public static void collectFiles(File dir, String suffix, java.util.ArrayList<String> out, String name, int depth) {
        File[] files = dir.listFiles();
        if (files == null || depth < 0) {
            return;
        }
        boolean holds = dir.getName().equals(name);
        for (File file : files) {
            if (file.isDirectory()) {
                collectFiles(file, suffix, out, name, depth - 1);
            } else if (file.getName().endsWith(suffix)) {
                holds = true;
            }
        }
        if (holds && !out.contains(dir.getAbsolutePath())) {
            out.add(dir.getAbsolutePath());
        }
    }
}
