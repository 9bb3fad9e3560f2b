package com.lenovo.anyshare.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.talnero.content.base.ContentItem;
import com.talnero.core.Logger;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.item.DLResources;
import com.talnero.net.http.TransmitException;

import funu.DownloadNotifier;
import funu.SettingsHolder;
import funu.StorageDownloadTask;
import funu.StreamUtils;
import funu.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The download service: downloads the download center's records one at a time into the app's
 * download folder, keeping each record in the download center's record store as it goes, and
 * reports each start, progress, pause, update and result to its callbacks on the main thread, and
 * an ended download in a notification (DownloadNotifier). A
 * download that has part of its file resumes with a range request; a server that ignores the range
 * sends the whole file again.
 */
public class DownloadService {
    private static final String TAG = "DownloadService";
    private static final long PROGRESS_INTERVAL = 300L;

    private final SettingsHolder store;
    private final DownloadCallbacks callbacks;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "download-service");
        thread.setDaemon(true);
        return thread;
    });
    /** The records waiting or running, by download id. */
    private final Map<String, DownloadRecord> queued = new ConcurrentHashMap<>();

    DownloadService(SettingsHolder store, DownloadCallbacks callbacks) {
        this.store = store;
        this.callbacks = callbacks;
    }

    /** Every download record of the content type, running or done, in the order they began. */
    public List<DownloadRecord> listDownloadRecords(ContentType type) {
        return store.listRecords(type);
    }

    /** The download records of the content type that have completed. */
    public List<DownloadRecord> listCompletedRecords(ContentType type) {
        List<DownloadRecord> records = store.listRecords(type);
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).getStatus() != DownloadRecord.Status.COMPLETED) {
                records.remove(i);
            }
        }
        return records;
    }

    /**
     * Downloads the content from the resources, asked for from the portal: the resources are
     * resolved off the main thread (StartDownloadTask), then the started service takes the
     * download (StartDownloadRunnable).
     */
    public static void startDownload(Context context, ContentItem content, DLResources resources, String portal) {
        DownloadManager.getInstance().start();
        TaskExecutor.exec(new StartDownloadTask(resources, content, context, portal));
    }

    /**
     * A new record of the content joins the list, waiting, and is queued. A download of the
     * content that is already waiting or running goes on as it is.
     */
    DownloadRecord addDownload(ContentItem content, DLResources resources, String portal) {
        DownloadRecord running = queued.get(content.getId());
        if (running != null) {
            return running;
        }
        DownloadRecord record = new DownloadRecord(content.getId(), content.getContentType(), content,
                resources.getUrl(), portal, resources.getResolution());
        record.setFilePath(new File(downloadDir(), fileName(record)).getAbsolutePath());
        startDownload(null, Collections.singletonList(record), true);
        return record;
    }

    /**
     * Puts the records (back) into the download list as waiting downloads and queues them;
     * restart forgets the progress they had and their partial file.
     */
    public void startDownload(Context context, List<DownloadRecord> records, boolean restart) {
        for (DownloadRecord record : records) {
            if (restart) {
                record.setProgress(0, record.getTotalSize());
                if (record.getFilePath() != null) {
                    new File(record.getFilePath()).delete();
                }
            }
            if (record.getFilePath() == null) {
                record.setFilePath(new File(downloadDir(), fileName(record)).getAbsolutePath());
            }
            record.setState(DownloadRecord.Status.WAITING.value());
            store.saveRecord(record);
            queued.put(record.getDownloadId(), record);
            TaskExecutor.exec(new UpdateCallback(this, callbacks, record));
            executor.execute(() -> download(record));
        }
    }

    /** Resumes a paused or failed download from where its file ends. */
    public void resumeDownload(DownloadRecord record) {
        startDownload(null, Collections.singletonList(record), false);
    }

    /** Pauses the download: it stops after the bytes it is writing, and its file is kept. */
    public void pauseDownload(DownloadRecord record) {
        DownloadRecord running = queued.remove(record.getDownloadId());
        DownloadRecord paused = running == null ? record : running;
        paused.setState(DownloadRecord.Status.USER_PAUSE.value());
        store.saveRecord(paused);
        TaskExecutor.exec(new PauseCallback(this, callbacks, paused));
    }

    /** Stops the download of a deleted record, if it is waiting or running, and reports nothing. */
    void stop(DownloadRecord record) {
        DownloadRecord running = queued.remove(record.getDownloadId());
        if (running != null) {
            running.setState(DownloadRecord.Status.USER_PAUSE.value());
        }
    }

    private void download(DownloadRecord record) {
        if (queued.get(record.getDownloadId()) != record || record.getStatus() != DownloadRecord.Status.WAITING) {
            return;
        }
        record.setState(DownloadRecord.Status.PROCESSING.value());
        store.saveRecord(record);
        TaskExecutor.exec(new StartCallback(this, callbacks, record));
        File file = new File(record.getFilePath());
        HttpURLConnection conn = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long done = file.exists() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(record.getDownloadKey()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new TransmitException("download failed: http " + code);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            long length = conn.getContentLengthLong();
            long total = length < 0 ? record.getTotalSize() : done + length;
            record.setProgress(done, total);
            input = conn.getInputStream();
            output = new FileOutputStream(file, append);
            byte[] buffer = new byte[64 * 1024];
            long reported = System.currentTimeMillis();
            long reportedSize = done;
            int read;
            while ((read = input.read(buffer)) != -1) {
                if (record.getStatus() != DownloadRecord.Status.PROCESSING) {
                    record.setProgress(done, total);
                    store.saveRecord(record);
                    return;
                }
                output.write(buffer, 0, read);
                done += read;
                long now = System.currentTimeMillis();
                if (now - reported >= PROGRESS_INTERVAL) {
                    record.setSpeed((done - reportedSize) * 1000L / (now - reported));
                    record.setProgress(done, total);
                    store.saveRecord(record);
                    TaskExecutor.exec(new ProgressCallback(this, callbacks, record, done, total));
                    reported = now;
                    reportedSize = done;
                }
            }
            output.flush();
            record.setProgress(done, done);
            TaskExecutor.exec(new ProgressCallback(this, callbacks, record, done, done));
            finish(record, DownloadRecord.Status.COMPLETED, null);
        } catch (TransmitException e) {
            finish(record, DownloadRecord.Status.ERROR, e);
        } catch (IOException | RuntimeException e) {
            finish(record, DownloadRecord.Status.ERROR, new TransmitException(String.valueOf(e)));
        } finally {
            StreamUtils.closeQuietly(output);
            StreamUtils.closeQuietly(input);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void finish(DownloadRecord record, DownloadRecord.Status status, TransmitException error) {
        if (!queued.remove(record.getDownloadId(), record)) {
            return;
        }
        if (error != null) {
            Logger.warn(TAG, "download " + record.getDownloadId() + " failed: " + error.getMessage());
        }
        record.setSpeed(0);
        record.setState(status.value());
        store.saveRecord(record);
        DownloadNotifier.notifyResult(AppContext.getContext(), record, error == null);
        TaskExecutor.exec(new FailCallback(this, callbacks, record, error == null, error));
    }

    /** The app's download folder: "Download" below the app's external files, else its files. */
    private static File downloadDir() {
        Context context = AppContext.getContext();
        File root = context.getExternalFilesDir(null);
        return new StorageDownloadTask(context, SFile.create(root == null ? context.getFilesDir() : root))
                .getDownloadDir().toFile();
    }

    /** The download id, with ".apk" for an app, else the extension of the address's file. */
    private static String fileName(DownloadRecord record) {
        String last = Uri.parse(record.getDownloadKey()).getLastPathSegment();
        int dot = last == null ? -1 : last.lastIndexOf('.');
        String extension = record.getContentType() == ContentType.APP ? ".apk" : dot > 0 ? last.substring(dot) : ".mp4";
        String name = record.getDownloadId().replaceAll("[^A-Za-z0-9._-]", "_");
        return TextUtils.isEmpty(name) ? "download" + extension : name + extension;
    }
}
