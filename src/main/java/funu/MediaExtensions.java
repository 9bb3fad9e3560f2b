package funu;

/**
 * The video file extensions that the media library takes in as videos (lower case, no leading
 * dot), beside the audio ones of {@code MediaFileTypes}.
 */
public final class MediaExtensions {
    public static final String[] DEFAULT_FILTERS = {
            "mp4", "3gp", "mkv", "webm", "avi", "mov", "flv", "m4v", "ts", "wmv", "mpg", "mpeg", "rmvb"
    };
}
