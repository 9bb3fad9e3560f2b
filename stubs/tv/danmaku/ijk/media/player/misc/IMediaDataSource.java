/*
 * Stand-in for the IJK player's IMediaDataSource (tv.danmaku.ijk.media.player.misc), which no
 * registry serves: the media source that the app hands the player (funu.AssetDataSource), with the
 * members that it implements.
 */
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {
    /** Reads up to size bytes at position into buffer from offset; -1 at the end. */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
