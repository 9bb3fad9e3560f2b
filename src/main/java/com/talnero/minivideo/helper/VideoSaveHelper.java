package com.talnero.minivideo.helper;

import android.content.ContentValues;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.talnero.core.io.sfile.SFile;

import java.net.URLConnection;

/** A downloaded video saved to the device's video collection (MediaScanTask adds the row). */
final class VideoSaveHelper {
    private VideoSaveHelper() {
    }

    /** Told of the saved file, or null when nothing was saved. */
    interface SaveCallback {
        void onResult(SFile savedFile);
    }

    /** The downloaded file at the path, or null when there is none. */
    static SFile getSaveFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        SFile file = SFile.create(path);
        return file.exists() ? file : null;
    }

    /** The collection's row for the file, added at date (in ms). */
    static ContentValues createVideoValues(SFile file, long date) {
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, mime == null ? "video/mp4" : mime);
        values.put(MediaStore.Video.Media.DATE_ADDED, date / 1000);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, date / 1000);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }
}
