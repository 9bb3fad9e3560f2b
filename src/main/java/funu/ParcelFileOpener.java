/*
 * Opens a content Uri read-only as a ParcelFileDescriptor for the LocalUriLoader base, which
 * supplies the resolver and Uri and is given the matching close step and result type.
 */
package funu;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelFileOpener extends LocalUriLoader<ParcelFileDescriptor> {
    public ParcelFileOpener(ContentResolver resolver, Uri uri) {
        super(resolver, uri);
    }

    @Override
    protected ParcelFileDescriptor openFileDescriptor(Uri uri, ContentResolver resolver) throws FileNotFoundException {
        // Opened with mode "r"; a null AssetFileDescriptor from the resolver becomes a
        // FileNotFoundException naming the Uri.
        AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r");
        if (fd != null) {
            return fd.getParcelFileDescriptor();
        }
        throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }

    @Override
    protected void closeDescriptor(ParcelFileDescriptor descriptor) throws IOException {
        descriptor.close();
    }

    @Override
    public Class<ParcelFileDescriptor> getResultType() {
        return ParcelFileDescriptor.class;
    }
}
