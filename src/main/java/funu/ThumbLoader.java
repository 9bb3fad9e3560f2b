package funu;

import com.talnero.core.io.sfile.SFile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a notification's thumbnail into its cache file, unless the file is already there; a
 * fetch that fails leaves no file.
 */
public final class ThumbLoader {
    private ThumbLoader() {
    }

    public static void load(String url, SFile file) throws IOException {
        if (file.exists() || !url.startsWith("http")) {
            return;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try (InputStream in = conn.getInputStream(); OutputStream out = file.openOutputStream()) {
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        } finally {
            conn.disconnect();
        }
    }
}
