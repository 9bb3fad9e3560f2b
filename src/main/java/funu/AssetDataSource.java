/*
 * Serves an app asset to the ijk media player through IMediaDataSource. getSize opens an asset
 * file descriptor once and caches its length. readAt reads from a random-access asset stream that
 * it opens lazily. close releases both the stream and the descriptor, after which either can be
 * reopened on demand.
 */
package funu;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class AssetDataSource implements IMediaDataSource {
    private final AssetManager assets;
    private AssetFileDescriptor descriptor;
    private InputStream stream;
    private long size;
    private String assetPath;

    public AssetDataSource(Context context, String assetPath) {
        this.assets = context.getAssets();
        this.descriptor = null;
        this.assetPath = assetPath;
    }


    @Override
    public void close() throws IOException {
        if (stream != null) {
            stream.close();
            stream = null;
        }
        if (descriptor != null) {
            descriptor.close();
            descriptor = null;
        }
    }

    @Override
    public long getSize() throws IOException {
        // The descriptor doubles as the "size already known" flag, so the length is read only on
        // the first call after construction or close.
        if (descriptor == null) {
            descriptor = assets.openFd(assetPath);
            size = descriptor.getLength();
        }
        return size;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        int len = 0;
        // A size of 0 acts as a seek: the stream is reopened and skipped to position, and 0 is
        // returned. For example, readAt(4096, buf, 0, 0) leaves the next read starting at byte
        // 4096.
        if (size == 0) {
            if (stream != null) {
                stream.close();
                stream = null;
            }
            stream = assets.open(assetPath, AssetManager.ACCESS_RANDOM);
            stream.skip(position);
        } else {
            if (stream == null) {
                stream = assets.open(assetPath, AssetManager.ACCESS_RANDOM);
            }
            // Reads continue from the stream's current place, so position only takes effect
            // through the size-0 call; the result is the InputStream count, or -1 at end of asset.
            len = stream.read(buffer, offset, size);
        }
        return len;
    }

}
