package com.talnero.upload.rmi;

import com.talnero.upload.model.UploadEntity;

import funu.UploadProgressListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends an entity's file with PUT to the upload address the server gave, reporting the bytes
 * sent; cancel() stops the transfer.
 */
public class Uploader {
    private volatile boolean canceled;

    public void upload(UploadEntity entity, UploadProgressListener listener) throws UploadException {
        String filePath = entity.getRequest().getFilePath();
        long total = entity.getFileSize();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(entity.getUploadUrl()).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            listener.onStarted(entity.getCloudPath(), 0, total);
            long sent = 0;
            try (InputStream in = new FileInputStream(filePath); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (canceled) {
                        throw new UploadException(7, "canceled");
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    listener.onProgress(sent, total);
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new UploadException(6, "upload failed: " + status);
            }
        } catch (IOException e) {
            throw new UploadException(6, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        listener.onSuccess(entity.getCloudPath());
    }

    public void cancel() {
        canceled = true;
    }
}
