package funu;

import com.talnero.ads.base.AdException;

/**
 * Told what a full-screen ad (interstitial or rewarded) does once it is asked to show, by its
 * placement and the name of the ad source that filled it.
 */
public interface AdItem2 {
    /** The ad showed. */
    void onStringResult(String placement, String sourceName);

    /** The ad was clicked. */
    void onStringUpdate(String placement, String sourceName);

    /** The user earned the reward. */
    void onStringError(String placement, String sourceName);

    /** The ad closed; rewarded tells whether the reward was earned. */
    void onFlagResult(String placement, String sourceName, boolean rewarded);

    /** The ad could not show. */
    void onAdError(String placement, AdException error);
}
