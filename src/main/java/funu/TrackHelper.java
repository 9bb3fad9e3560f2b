package funu;

/**
 * The outcome of sending a tracking URL.
 */
public class TrackHelper {

    /** Told whether the tracking URL was taken. */
    public interface TrackCallBack {
        void onSuccess(String url);

        void onFailed(String url);
    }
}
