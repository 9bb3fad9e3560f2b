/*
 * Stand-in for the IJK player's IMediaFormat (tv.danmaku.ijk.media.player.misc): a track's format.
 */
package tv.danmaku.ijk.media.player.misc;

public interface IMediaFormat {
    /** The format's integer value under the key ("height", ...); 0 when it has none. */
    int getInteger(String key);
}
