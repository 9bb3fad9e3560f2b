package funu;

import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.layer.AdSlot;

import java.util.List;

/**
 * What a slot's loader works for: it gives the placement's slot, and hears the ads that the load
 * gave or its error.
 */
public interface LoaderHost {
    AdSlot getLayer(String placement);

    void onAdLoaded(AdInfo info, List<AdObject> ads);

    void onAdError(AdInfo info, AdException e);
}
