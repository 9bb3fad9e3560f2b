package funu;

import com.talnero.ccm.MessageFileHelper;
import com.talnero.ccm.msg.content.MsgContent;
import com.talnero.core.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the pictures of a splash message (portrait, and landscape when it has one) to the
 * message's files, for the next start to show.
 */
class FlashDownloadTask extends TaskExecutor.AsyncTaskBody {
    final MessageFileLoader loader;
    final MessageFileLoader.MessageFileRequest request;

    FlashDownloadTask(MessageFileLoader loader, String name, MessageFileLoader.MessageFileRequest request) {
        super(name);
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void execute() throws IOException {
        MsgContent content = request.message.getContent();
        if (content == null) {
            return;
        }
        download(content.getImageUrl(false), MessageFileHelper.getFlashFile(request.message, false).toFile());
        if (content.hasLandscapeImage()) {
            download(content.getImageUrl(true), MessageFileHelper.getFlashFile(request.message, true).toFile());
        }
    }

    private static void download(String url, File target) throws IOException {
        if (url.isEmpty() || target.exists()) {
            return;
        }
        target.getParentFile().mkdirs();
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(target)) {
            Logger.d("FlashDownloadTask", "can't keep " + target);
        }
    }
}
