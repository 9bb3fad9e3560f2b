package funu;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.talnero.core.io.sfile.SFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The uri under which another app may read a file that this app shares: the app's file provider's,
 * or the plain file uri for a file outside the provider's folders.
 */
public final class ShareFileUri {
    private ShareFileUri() {
    }

    public static Uri fromFile(Context context, SFile file) {
        File target = new File(file.getAbsolutePath());
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".imageselector.fileprovider", target);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(target);
        }
    }

    public static Uri getUriForSFile(Context context, SFile file) {
        return fromFile(context, file);
    }

    /** The file path of a picked document (see getPathFromUri), null when it can't be read. */
    public static String getPath(Context context, Uri uri) {
        try {
            return getPathFromUri(context, uri);
        } catch (IOException e) {
            return null;
        }
    }

    public static Uri getUriForFile(Context context, File file) {
        return fromFile(context, SFile.create(file));
    }

    /**
     * The file path of a picked document: a file uri's own path, else a copy of the content in the
     * app's cache, read through the content resolver.
     */
    public static String getPathFromUri(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new IOException("no content at " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return copy.getAbsolutePath();
    }
}
