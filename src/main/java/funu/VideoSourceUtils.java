/*
 * Null-tolerant accessors and checks over VideoSource: each helper returns a fixed fallback for a
 * null source instead of calling it. Boolean checks give false; most string getters give "",
 * though getJoinedTags gives "unknown" and getAltName, resolveUrl, getPoster and getPlayUrl give
 * null; numeric getters give 0; getSourceItemNames gives an empty list; setters do nothing. A few
 * helpers combine fields: type matching on the width value, label lookup among streams, and a
 * bounded timestamp.
 */
package funu;

import android.text.TextUtils;

import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.siplayer.source.LocalSource;
import com.talnero.siplayer.source.RemoteSource;
import com.talnero.siplayer.source.VideoSource;

import java.util.ArrayList;
import java.util.List;

public class VideoSourceUtils {


    public static boolean isLocalSource(VideoSource source) {
        // Matches only when getSource() equals the string form of LoadSource.LOCAL exactly, case
        // included; isCachedSplash works the same way for CACHED_SPLASH.
        return source != null && TextUtils.equals(LoadSource.LOCAL.toString(), source.getSource());
    }

    /** A live stream: it has no end, so no progress shows for it. */
    public static boolean isSourceFlagBa(VideoSource source) {
        return source != null && source.isLive();
    }

    public static boolean isSourceType50(VideoSource source) {
        // Compares getWidth() with 50, the same field that matchesSourceType and setSourceSize
        // use.
        return source != null && source.getWidth() == 50;
    }

    public static boolean isPaused(VideoSource source) {
        return source != null && source.isPaused();
    }

    public static boolean isMutedFlag(VideoSource source) {
        return source != null && source.isMuted();
    }

    public static boolean isCachedSplash(VideoSource source) {
        return source != null && TextUtils.equals(LoadSource.CACHED_SPLASH.toString(), source.getSource());
    }

    public static boolean isVimeo(VideoSource source) {
        // Case-insensitive on the poster value, so "Vimeo" and "VIMEO" match; a null poster gives
        // false because the literal is the receiver.
        return source != null && "vimeo".equalsIgnoreCase(source.getPoster());
    }

    public static boolean isYoutube(VideoSource source) {
        return source != null && "youtube".equalsIgnoreCase(source.getPoster());
    }

    /**
     * For example, width 50 with types (10, 50) returns true, and an empty types list always
     * returns false.
     */
    public static boolean matchesSourceType(VideoSource source, int... types) {
        if (source == null) {
            return false;
        }
        for (int type : types) {
            if (type == source.getWidth()) {
                return true;
            }
        }
        return false;
    }

    public static String getJoinedTags(VideoSource source) {
        return source == null ? "unknown" : source.joinedTags();
    }

    public static String getAltName(VideoSource source) {
        return source == null ? null : source.getAlias();
    }

    public static String resolveUrl(VideoSource source) {
        return source == null ? null : source.getUrl();
    }

    public static long getLastPlayed(VideoSource source) {
        return source == null ? 0 : source.getLastPlayed();
    }

    public static String getCover(VideoSource source) {
        return source == null ? "" : source.getCover();
    }

    public static String getOptionsName(VideoSource source) {
        // Also guards against a null options object, returning "" in that case too.
        return source == null || source.getOptions() == null ? "" : source.getOptions().getLabel();
    }

    public static String getHeaders(VideoSource source) {
        return source == null ? "" : source.getHeaders();
    }

    public static String getFilePath(VideoSource source) {
        return source == null ? "" : source.getSource();
    }

    public static String getReferer(VideoSource source) {
        return source == null ? "" : source.getReferer();
    }

    public static String getPoster(VideoSource source) {
        return source == null ? null : source.getPoster();
    }

    public static String getPlaylist(VideoSource source) {
        return source == null ? "" : source.getPlaylist();
    }

    public static String getAlbum(VideoSource source) {
        return source == null ? "" : source.getAlbum();
    }

    public static String getAuthor(VideoSource source) {
        return source == null ? "" : source.getAuthor();
    }

    public static String getAlias(VideoSource source) {
        return source == null ? "" : source.getAlias();
    }

    public static float getSpeed(VideoSource source) {
        return source == null ? 0 : source.getSpeed();
    }

    public static String getTag(VideoSource source) {
        return source == null ? "" : source.getTag();
    }

    public static String getPlayUrl(VideoSource source) {
        if (source == null) {
            return null;
        }

        String url = null;
        // The checks run in order and the first match wins: VideoSource gives getSourceId,
        // RemoteSource gives getName4, LocalSource gives getName3, and no match leaves null.
        if (source.isInstance(VideoSource.class)) {
            url = source.getSourceId();
        } else if (source.isInstance(RemoteSource.class)) {
            url = source.isInstanceOf(RemoteSource.class).getName4();
        } else if (source.isInstance(LocalSource.class)) {
            url = source.isInstanceOf(LocalSource.class).getName3();
        }
        return url;
    }

    public static String getDescriptionText(VideoSource source) {
        return source == null ? "" : source.getDescription();
    }

    public static String getName(VideoSource source) {
        return source == null ? "" : source.getName();
    }

    public static String getSourceUserText(VideoSource source) {
        return source == null ? "" : source.getTitle();
    }

    public static String getSourceTitle(VideoSource source) {
        return source == null ? "" : source.getSourceId();
    }


    /**
     * Always returns a new list, empty for a null source or no streams. Null streams are skipped,
     * so the result can be shorter than getStreams().
     */
    public static List<String> getSourceItemNames(VideoSource source) {
        List<String> result = new ArrayList<>();
        if (source == null) {
            return result;
        }
        List<VideoSource.Stream> items = source.getStreams();
        if (items == null || items.isEmpty()) {
            return result;
        }
        for (VideoSource.Stream item : items) {
            if (item != null) {
                result.add(item.getLabel());
            }
        }
        return result;
    }

    public static boolean isAutoPlay(VideoSource source) {
        return source != null && source.isAutoPlay();
    }

    public static boolean isEnterSource(VideoSource source) {
        // True only when the referer is exactly "enter", case included.
        return source != null && TextUtils.equals(source.getReferer(), "enter");
    }

    public static boolean isFullscreen(VideoSource source) {
        return source != null && source.isFullscreen();
    }

    public static void setPoster(String contentId, VideoSource source) {
        if (source != null) {
            // Stores contentId as the poster, which is the value isVimeo and isYoutube read.
            source.setPoster(contentId);
        }
    }


    public static void setSourceName(String name, VideoSource source) {
        if (source != null) {
            source.setLabel(name);
        }
    }

    public static VideoSource.Stream findSourceItem(String name, VideoSource source) {
        if (source != null) {
            List<VideoSource.Stream> items = source.getStreams();
            // A null or empty name never matches; otherwise this returns the first stream whose
            // label equals it, or null.
            if (!TextUtils.isEmpty(name) && items != null && !items.isEmpty()) {
                for (VideoSource.Stream item : items) {
                    if (item != null && TextUtils.equals(name, item.getLabel())) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    public static long getLimitedValue(VideoSource source, long limit) {
        long v = source == null || source.getTimestamp() == null ? 0 : source.getTimestamp();
        // The bound is exclusive: with limit 5000, a timestamp of 3000 gives 3000, while 5000, 0,
        // a negative value or a null timestamp give 0.
        return v > 0 && v < limit ? v : 0;
    }

    public static void setSourceSize(VideoSource source, int format, int sizeType) {
        if (source != null) {
            // format is stored as the bitrate and sizeType as the width, so afterwards
            // isSourceType50 and matchesSourceType test sizeType.
            source.setBitrate(format);
            source.setWidth(sizeType);
        }
    }

    public static String getExtension(VideoSource source) {
        return source == null ? "" : source.getExtension();
    }
}
