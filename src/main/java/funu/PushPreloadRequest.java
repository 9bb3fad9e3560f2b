package funu;

/**
 * A pushed video to put in the push-video store and fetch ahead (VideoPreloadTask): the video's id,
 * the push's id, title and text, whether its details are to be fetched, the push's extras and the
 * video's JSON as the push gave it.
 */
class PushPreloadRequest {
    String itemId;
    String pushId;
    String title;
    String content;
    boolean preload;
    String extras;
    String itemJson;
}
