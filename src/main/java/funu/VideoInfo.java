package funu;

/**
 * What a content item tells of its video: how often it was viewed.
 */
public interface VideoInfo {
    long getViewCount();
}
