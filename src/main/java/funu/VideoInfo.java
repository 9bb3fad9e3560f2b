package funu;

/**
 * What a content item tells of its video: how often it was viewed.
 */
public interface VideoInfo {
    long getViewCount();

    /** The page that the video was taken from (a video site's), empty when it has none. */
    String getSourceUrl();
}
