/*
 * Stand-in for the IJK player's IjkTrackInfo (tv.danmaku.ijk.media.player.misc), over the platform
 * player's track info and format.
 */
package tv.danmaku.ijk.media.player.misc;

import android.media.MediaFormat;
import android.media.MediaPlayer;

public class IjkTrackInfo implements ITrackInfo {
    private final int trackType;
    private final String language;
    private final MediaFormat format;

    public IjkTrackInfo(MediaPlayer.TrackInfo info) {
        trackType = info.getTrackType();
        language = info.getLanguage();
        format = info.getFormat();
    }

    @Override
    public IMediaFormat getFormat() {
        return key -> format != null && format.containsKey(key) ? format.getInteger(key) : 0;
    }

    @Override
    public String getInfoInline() {
        String mime = format == null ? null : format.getString(MediaFormat.KEY_MIME);
        int height = getFormat().getInteger(MediaFormat.KEY_HEIGHT);
        return (trackType == MEDIA_TRACK_TYPE_VIDEO ? "VIDEO" : trackType == MEDIA_TRACK_TYPE_AUDIO ? "AUDIO" : "OTHER")
                + ", " + (mime == null ? "unknown" : mime) + (height > 0 ? ", " + height + "p" : "");
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public int getTrackType() {
        return trackType;
    }
}
