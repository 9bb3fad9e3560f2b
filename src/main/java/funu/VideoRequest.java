package funu;

/**
 * One request of a video to the CDN; its id keys what the request learned, such as the edge
 * server that answered ("serveraddr_" + id in AppContext).
 */
public class VideoRequest {
    final String requestId;

    public VideoRequest(String requestId) {
        this.requestId = requestId;
    }
}
