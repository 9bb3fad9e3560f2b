package com.talnero.ads.net.http;

import com.talnero.ads.download.service.DownloadTask;
import com.talnero.core.io.sfile.SFile;
import com.talnero.net.http.TransmitException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An ad file download from a URL into a local file. A resumed request goes on from what the file
 * holds already, with a range request; a server that answers with the whole file (200) has it
 * written again from the start. The download succeeded when the server answered 2xx, the body
 * came whole and, with a file size set, the file has that size.
 */
public class HttpRequest {
    /** Told where a download stands: started at a position of a length, its progress, its end. */
    public interface Listener {
        void onStarted(String url, long pos, long length);

        void onProgress(String url, long pos, long length);

        void onResult(String url, boolean success);
    }

    private final String url;
    private final SFile file;
    private final boolean resume;
    private long fileSize = -1;
    private boolean succeeded;
    private long rangeStart;
    private long rangeEnd = -1;
    private long rangeDone;

    /** A whole-file request; partial (a byte range of the file) is false for it. */
    public HttpRequest(String url, SFile file, boolean resume, boolean partial) {
        this.url = url;
        this.file = file;
        this.resume = resume;
    }

    /**
     * A request of one byte range of the file (rangeStart to rangeEnd, both included), of which
     * done bytes are there already when it resumes.
     */
    public HttpRequest(String url, SFile file, boolean resume, boolean partial, long rangeStart, long rangeEnd, long done) {
        this(url, file, resume, partial);
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.rangeDone = resume ? done : 0;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    /**
     * Downloads the URL into the file; each listener given is told of the start, the progress and
     * the result.
     */
    public void download(HttpFactory factory, Listener listener, Listener partListener) throws IOException, TransmitException {
        succeeded = false;
        long start = resume && file.exists() ? file.length() : 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(factory.getConnectTimeout());
            conn.setReadTimeout(factory.getReadTimeout());
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new TransmitException("http code " + code);
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                start = 0;
            }
            long length = conn.getContentLengthLong();
            long total = length < 0 ? -1 : start + length;
            notifyStarted(listener, partListener, start, total);
            long pos = start;
            try (InputStream in = conn.getInputStream()) {
                if (start == 0) {
                    file.delete();
                }
                file.open(SFile.OpenMode.Write);
                try {
                    file.seek(SFile.OpenMode.Write, start);
                    byte[] buffer = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        file.write(buffer, 0, n);
                        pos += n;
                        notifyProgress(listener, partListener, pos, total);
                    }
                } finally {
                    file.close();
                }
            }
            succeeded = (total < 0 || pos == total) && (fileSize <= 0 || file.length() == fileSize);
        } finally {
            conn.disconnect();
            notifyResult(listener, partListener, succeeded);
        }
    }

    /**
     * Downloads the request's byte range into its place in the file, as the part named (tag: its
     * log's) of the task's download: it stops once the task failed. The listener hears the bytes of
     * the range done, and the range's length.
     */
    public void download(String name, String tag, HttpFactory factory, DownloadTask task, Listener listener) throws IOException, TransmitException {
        succeeded = false;
        long length = rangeEnd - rangeStart + 1;
        long done = rangeDone;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(factory.getConnectTimeout());
            conn.setReadTimeout(factory.getReadTimeout());
            conn.setRequestProperty("Range", "bytes=" + (rangeStart + done) + "-" + rangeEnd);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new TransmitException(name + tag + ": http code " + code);
            }
            notifyStarted(listener, null, done, length);
            try (InputStream in = conn.getInputStream()) {
                file.open(SFile.OpenMode.Write);
                try {
                    file.seek(SFile.OpenMode.Write, rangeStart + done);
                    byte[] buffer = new byte[16 * 1024];
                    int n;
                    while (done < length && (n = in.read(buffer)) != -1) {
                        if (task.isFailed()) {
                            throw new IOException(name + tag + ": the download failed");
                        }
                        n = (int) Math.min(n, length - done);
                        file.write(buffer, 0, n);
                        done += n;
                        notifyProgress(listener, null, done, length);
                    }
                } finally {
                    file.close();
                }
            }
            succeeded = done == length;
        } finally {
            conn.disconnect();
            notifyResult(listener, null, succeeded);
        }
    }

    private void notifyStarted(Listener a, Listener b, long pos, long length) {
        if (a != null) a.onStarted(url, pos, length);
        if (b != null) b.onStarted(url, pos, length);
    }

    private void notifyProgress(Listener a, Listener b, long pos, long length) {
        if (a != null) a.onProgress(url, pos, length);
        if (b != null) b.onProgress(url, pos, length);
    }

    private void notifyResult(Listener a, Listener b, boolean success) {
        if (a != null) a.onResult(url, success);
        if (b != null) b.onResult(url, success);
    }
}
