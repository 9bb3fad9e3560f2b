package funu;

import com.talnero.ads.base.AdException;

/**
 * Told how a full-screen ad unit's load ended, by the unit's id: the loaded ad, or the error.
 */
public interface AdLoadListener2 {
    void onAdLoaded(String unitId, CachedAdResult result);

    void onAdError(String unitId, AdException error);
}
