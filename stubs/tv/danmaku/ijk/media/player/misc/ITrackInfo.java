/*
 * Stand-in for the IJK player's ITrackInfo (tv.danmaku.ijk.media.player.misc): a stream's track.
 */
package tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {
    int MEDIA_TRACK_TYPE_VIDEO = 1;
    int MEDIA_TRACK_TYPE_AUDIO = 2;

    IMediaFormat getFormat();

    /** The track's type, codec and size in one line, comma-separated. */
    String getInfoInline();

    String getLanguage();

    int getTrackType();
}
