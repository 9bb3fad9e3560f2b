package com.talnero.core.utils.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talnero.core.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a smaller JPEG copy of a picture for upload: scaled down by powers of two until its long
 * side is at most 1280 pixels, written under the picture's name into the output folder (the
 * cache by default).
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private String outputDir;

    public ImageCompressor(Context context) {
        this.outputDir = context.getCacheDir().getAbsolutePath();
    }

    public void setOutputDir(String outputDir) {
        this.outputDir = outputDir;
    }

    /**
     * The compressed copy, or null when the picture can't be read or written.
     */
    public File compress(File source) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        File target = new File(outputDir, source.getName());
        try (FileOutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out) ? target : null;
        } catch (IOException e) {
            Logger.w("ImageCompressor", "compress " + source + ": " + e);
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
