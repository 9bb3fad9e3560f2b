package funu;

/**
 * The web page's resource loads that the page intercepts.
 */
public class Resources2 {

    /** Told of each resource load that a page intercepted. */
    public interface ResourceListener {
        void onResourceIntercepted(String pageId, String method, String frame, String url);
    }
}
