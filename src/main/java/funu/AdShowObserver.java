package funu;

import com.talnero.ads.base.AdObject;
import com.talnero.ads.layer.AdInfo;

import java.util.LinkedHashMap;

/**
 * Told of each ad that a layer shows: the layer, the ad (null when the layer showed none of its
 * own), the kind of view it showed in (1: the ad's own view) and extra values.
 */
public interface AdShowObserver {
    void onAdShown(AdInfo adInfo, AdObject adObject, int viewType, LinkedHashMap<String, String> extra);
}
