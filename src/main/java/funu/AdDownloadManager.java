package funu;

/**
 * The ads' downloads of their own resources.
 */
public class AdDownloadManager {

    /** Told whether a fetched resource missed the cache (and was loaded anew). */
    public interface Callback {
        void onResult(boolean isCacheMiss);
    }
}
