/*
 * Adapts Android's MediaMetadataRetriever to the MediaDataSource interface. The retriever is
 * created only on SDK 10 and above; below that it stays null, so every method does nothing and
 * getNameAt returns null.
 */
package funu;

import android.media.MediaMetadataRetriever;
import android.os.Build;

import com.talnero.media.MediaDataSource;

import java.io.IOException;

public class MetadataRetriever implements MediaDataSource {
    private MediaMetadataRetriever retriever;

    public MetadataRetriever() {
        if (Build.VERSION.SDK_INT >= 10) {
            retriever = new MediaMetadataRetriever();
        }
    }

    @Override
    public String getNameAt(int keyCode) {
        if (retriever == null) {
            return null;
        }
        // The key code is passed straight to extractMetadata and its string returned.
        return retriever.extractMetadata(keyCode);
    }

    @Override
    public void release() throws IOException {
        if (retriever == null) {
            return;
        }
        retriever.release();
    }

    @Override
    public void setDataSource(String path) {
        if (retriever == null) {
            return;
        }
        retriever.setDataSource(path);
    }
}
