/*
 * Task for a downloaded record: execute registers the saved video with MediaStore's external video
 * table and broadcasts a scan request for the returned uri, and callback hands the resolved file
 * to the SaveCallback.
 */
package com.talnero.minivideo.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.talnero.core.io.sfile.SFile;
import com.talnero.download.task.DownloadRecord;

import funu.TaskExecutor;

final class MediaScanTask extends TaskExecutor.AsyncTaskBase {
    final Context context;
    final VideoSaveHelper.SaveCallback callbackListener;
    final DownloadRecord record;
    /**
     * Set in execute; stays null when getSaveFile finds nothing, and that null is what the
     * callback reports.
     */
    SFile savedFile;

    MediaScanTask(Context context, DownloadRecord record, VideoSaveHelper.SaveCallback callbackListener) {
        this.context = context;
        this.record = record;
        this.callbackListener = callbackListener;
    }

    /**
     * The exception is not inspected: the listener gets savedFile whether execute completed or
     * not.
     */
    @Override
    public void callback(Exception exception) {
        if (callbackListener != null) {
            callbackListener.onResult(savedFile);
        }
    }

    @Override
    public void execute() throws Exception {
        ContentResolver resolver = context.getContentResolver();
        savedFile = VideoSaveHelper.getSaveFile(record.getFilePath());
        if (savedFile == null) {
            return;
        }
        // The current time in milliseconds is the date handed to createVideoValues.
        long date = System.currentTimeMillis();
        ContentValues values = VideoSaveHelper.createVideoValues(savedFile, date);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        Intent actionMediaMounted = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        context.sendBroadcast(actionMediaMounted);
    }
}
