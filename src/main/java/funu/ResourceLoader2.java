package funu;

/**
 * The load of an ad's resource link.
 */
public class ResourceLoader2 {

    /** Told the URL that the link led to, or why it led nowhere. */
    public interface LoadCallback {
        void onLoaded(String url);

        void onError(String error);
    }
}
