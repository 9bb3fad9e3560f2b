package funu;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.talnero.core.io.sfile.SFile;

import java.io.File;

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
}
