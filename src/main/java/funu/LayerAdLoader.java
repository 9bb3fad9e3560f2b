package funu;

import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.base.AdObject;

import java.util.List;

/**
 * A network loader that follows a layer's whole load: told when a show took the layer's ads from
 * the cache.
 */
public interface LayerAdLoader {
    void notifyCompleted(AdInfo adInfo, List<AdObject> ads);
}
