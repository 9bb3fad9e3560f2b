package funu;

import com.talnero.ads.source.entity.SourceItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one ad source to its file in the cache; its id is the URL's hashCode as a string.
 */
public class SourceDownloadRunnable implements Runnable {
    final SourceItem item;
    String filePath;
    int errorCode;
    String errorMsg;

    public SourceDownloadRunnable(SourceItem item) {
        this.item = item;
    }

    public String getId() {
        return "" + item.getDownloadUrl().hashCode();
    }

    boolean isSuccess() {
        return filePath != null;
    }

    @Override
    public void run() {
        File target = DownloadFilter.getSourceFile(item.getDownloadUrl());
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            target.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(item.getDownloadUrl()).openConnection();
            errorCode = connection.getResponseCode();
            if (errorCode != HttpURLConnection.HTTP_OK) {
                errorMsg = "http " + errorCode;
                return;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                StreamUtils.copyStream(in, out);
            }
            if (part.renameTo(target)) {
                filePath = target.getPath();
                errorCode = 0;
            } else {
                errorMsg = "can't keep " + target;
            }
        } catch (Exception e) {
            errorCode = -1;
            errorMsg = e.toString();
            part.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
