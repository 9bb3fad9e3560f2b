/*
 * Downloads one byte range of a file and signals a shared latch when done, so a coordinator
 * waiting on the latch can join all parts. The URL, file name and range come from the
 * ProgressTracker, while failures are recorded on the shared DownloadTask.
 */
package funu;

import com.talnero.core.io.sfile.SFile;
import com.talnero.ads.download.service.DownloadTask;
import com.talnero.ads.net.http.HttpFactory;
import com.talnero.ads.net.http.HttpRequest;
import com.talnero.ads.net.http.HttpTimeouts;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

/**
 * 单个下载线程任务
 * 每个线程下载文件中不同的range
 */
public class MultiPartDownloadTask implements Runnable {
    private static volatile HttpFactory sHttpFactory;
    int partIndex;
    DownloadTask downloadTask;
    ProgressTracker task;
    private CountDownLatch latch;

    public MultiPartDownloadTask(int i, DownloadTask download, ProgressTracker downloadTask, CountDownLatch countDownLatch) {
        this.partIndex = i;
        this.task = downloadTask;
        this.latch = countDownLatch;
        this.downloadTask = download;
    }

    @Override
    public void run() {
        try {
            HttpRequest request = buildRequest();
            request.download("Download_Multi_" + this.downloadTask.getItem().getId().toString(), "", getHttpFactory(), this.downloadTask, new PartDownloadListener(this));
        } catch (Exception e) {
            this.downloadTask.setError(e);
            this.downloadTask.setFailed(true);
            AppLogger.error("MultiPartDownloadThread", "", e);
        } finally {
            // Counting down in finally releases the waiter on failure as well as on success;
            // without it the coordinator would keep waiting.
            this.latch.countDown();
        }
    }

    private HttpRequest buildRequest() throws IOException {
        // The range start, end and complete values are all passed, so each part writes only its
        // own slice of the named file.
        return new HttpRequest(this.task.url, SFile.create(this.task.fileName), true, true, this.task.range.getStart(), this.task.range.getEnd(), this.task.range.getComplete());
    }

    private static final Object lock = new Object();

    /**
     * Double-checked locking on the volatile field creates one HttpFactory with timeouts 15000 and
     * 15000, which every part in the process shares.
     */
    private HttpFactory getHttpFactory() {
        if (sHttpFactory == null) {
            synchronized (lock) {
                if (sHttpFactory == null) {
                    sHttpFactory = new HttpTimeouts(15000, 15000);
                }
            }
        }
        return sHttpFactory;
    }
}
