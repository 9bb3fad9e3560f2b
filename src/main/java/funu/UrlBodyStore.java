package funu;

import com.talnero.core.lang.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The bodies of saved URLs, one file each in the cache's "hybrid" folder, named by the URL's MD5. */
class UrlBodyStore {
    File fileOf(String url) {
        return new File(new File(AppContext.get().getCacheDir(), "hybrid"), Md5Utils.md5(url));
    }

    /** Writes the stream's bytes to the URL's file, through a temporary file so no half body shows. */
    synchronized void save(String url, InputStream in) throws IOException {
        File file = fileOf(url);
        file.getParentFile().mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        try (InputStream input = in; OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("not saved: " + url);
        }
    }
}
