package funu;

import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdObject;

/**
 * Loads the native ads of the other networks, one load at a time.
 */
public class OtherAdHelper {
    /** Whether a native load is running. */
    static volatile boolean loading;

    /** Told how a native load ended: its first ad, or the error. */
    public interface LoadCallback {
        void onLoaded(AdObject ad);

        void onError(String adGroupId, String adPrefix, String placementId, AdException e);
    }

    /** The running load ended, so another may start. */
    static void finishLoading() {
        loading = false;
    }
}
