package funu;

import android.content.Context;

import com.talnero.core.io.sfile.SFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's cache folders and file copies between them.
 */
public class PathHelper {
    /**
     * The named folder in the app's cache, made when it is missing.
     */
    public static String getCacheDirPath(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void copyFile(SFile from, SFile to) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = from.openInputStream();
            out = to.openOutputStream();
            StreamUtils.copyStream(in, out);
        } finally {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(out);
        }
    }
}
