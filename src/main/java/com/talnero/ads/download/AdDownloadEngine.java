package com.talnero.ads.download;

import funu.AppLogger;
import funu.Md5Utils;
import funu.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad APK download engine: downloads a URL over HTTP into a file, one download at a time on
 * its own thread, and tells its listeners each step. A download that loses its connection pauses
 * with what it has, and resumes from there with a range request.
 */
public class AdDownloadEngine {

    private static final String TAG = "AdDownloaderManager";

    /** A download's status: added and not ended (waiting or downloading). */
    private static final int STATUS_RUNNING = 0;
    private static final int STATUS_COMPLETED = 1;
    private static final int STATUS_PAUSED = 2;
    private static final int STATUS_FAILED = 3;

    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private static final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Adds a listener of every download's steps. */
    public static void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** The status of the download of a URL (set once its listeners have heard of the step); -1 if it was never added. */
    public static int getStatus(String url) {
        return getStatusByKey(Md5Utils.md5(url));
    }

    /** The status of the download under a download key; -1 if there is none. */
    public static int getStatusByKey(String key) {
        Task task = tasks.get(key);
        return task == null ? -1 : task.status;
    }

    /** Queues the download of url into the file at path; a URL already added is not added again. */
    public static void startDownload(String url, String path) {
        Task task = new Task(url, path);
        if (tasks.putIfAbsent(Md5Utils.md5(url), task) == null) {
            executor.execute(task);
        }
    }

    /** Resumes the paused download under the key; false if there is none paused. */
    public static boolean resumeDownload(String key) {
        Task task = tasks.get(key);
        if (task == null) {
            return false;
        }
        if (task.status == STATUS_RUNNING && task.pauseRequested) {
            // Asked to pause and not paused yet: it goes on.
            task.pauseRequested = false;
            return true;
        }
        if (task.status != STATUS_PAUSED) {
            return false;
        }
        task.pauseRequested = false;
        task.status = STATUS_RUNNING;
        executor.execute(task);
        return true;
    }

    /** Resumes every paused download (the network is back). */
    public static void resumeAll() {
        for (String key : tasks.keySet()) {
            resumeDownload(key);
        }
    }

    /**
     * Pauses every download that runs or waits (the network is lost): each stops at its next read
     * and keeps what its file holds, and its listeners hear of the pause.
     */
    public static void pauseAll() {
        for (Task task : tasks.values()) {
            if (task.status == STATUS_RUNNING) {
                task.pauseRequested = true;
            }
        }
    }

    /**
     * Cancels the download under the key: one that runs stops at its next read, one that waits or
     * is paused is dropped; its file is deleted and its listeners hear of the cancel. False if
     * there is none, or it is complete.
     */
    public static boolean cancel(String key) {
        Task task = tasks.get(key);
        if (task == null || task.status == STATUS_COMPLETED) {
            return false;
        }
        tasks.remove(key);
        task.cancelRequested = true;
        if (task.status != STATUS_RUNNING) {
            task.onCancelled();
        }
        return true;
    }

    /** Listens to the steps of each download, by its URL and file path. */
    public interface Listener {
        void onStart(String url, String path, long length);

        void onProgress(String url, String path, long completedSize, long totalSize);

        /** The connection was lost; the file keeps completedSize bytes for the resume. */
        void onPause(String url, String path, long completedSize, long totalSize);

        void onComplete(String url, String path, String message, long size);

        void onFailed(String url, String path, String message, long size);

        void onCancel(String url, String path);
    }

    private static final class Task implements Runnable {
        final String url;
        final String path;
        volatile int status = STATUS_RUNNING;
        volatile boolean pauseRequested;
        volatile boolean cancelRequested;
        long completedSize;
        long totalSize = -1;

        Task(String url, String path) {
            this.url = url;
            this.path = path;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                File file = new File(path);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                completedSize = file.exists() ? file.length() : 0;
                checkPause();
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (completedSize > 0) {
                    conn.setRequestProperty("Range", "bytes=" + completedSize + "-");
                }
                int code = conn.getResponseCode();
                if (code == 416 && completedSize > 0) {
                    // The range starts at the end: the file already holds the whole download.
                    String range = conn.getHeaderField("Content-Range");
                    if (range == null || range.trim().endsWith("/" + completedSize)) {
                        totalSize = completedSize;
                        for (Listener listener : listeners) {
                            listener.onComplete(url, path, null, completedSize);
                        }
                        status = STATUS_COMPLETED;
                        return;
                    }
                }
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    for (Listener listener : listeners) {
                        listener.onFailed(url, path, "http " + code, completedSize);
                    }
                    status = STATUS_FAILED;
                    return;
                }
                // A server that ignores the range sends the whole file again.
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                if (!append) {
                    completedSize = 0;
                }
                long length = conn.getContentLengthLong();
                totalSize = length < 0 ? -1 : completedSize + length;
                for (Listener listener : listeners) {
                    listener.onStart(url, path, totalSize);
                }
                input = conn.getInputStream();
                output = new FileOutputStream(file, append);
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    checkPause();
                    output.write(buffer, 0, read);
                    completedSize += read;
                    for (Listener listener : listeners) {
                        listener.onProgress(url, path, completedSize, totalSize);
                    }
                }
                output.flush();
                for (Listener listener : listeners) {
                    listener.onComplete(url, path, null, completedSize);
                }
                status = STATUS_COMPLETED;
            } catch (IOException e) {
                if (cancelRequested) {
                    StreamUtils.closeQuietly(output);
                    onCancelled();
                    return;
                }
                AppLogger.debug(TAG, "download paused: " + url + ", " + e);
                for (Listener listener : listeners) {
                    listener.onPause(url, path, completedSize, totalSize);
                }
                status = STATUS_PAUSED;
            } finally {
                StreamUtils.closeQuietly(output);
                StreamUtils.closeQuietly(input);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        /** The download is cancelled: its file goes, and its listeners hear of it. */
        void onCancelled() {
            status = STATUS_FAILED;
            new File(path).delete();
            for (Listener listener : listeners) {
                listener.onCancel(url, path);
            }
        }

        /** A pause or cancel asked for ends the download here as a lost connection does. */
        private void checkPause() throws IOException {
            if (cancelRequested) {
                throw new IOException("cancelled");
            }
            if (pauseRequested) {
                throw new IOException("paused: the network is lost");
            }
        }
    }
}
