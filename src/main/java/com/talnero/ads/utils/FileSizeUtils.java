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
}
