/*
 * Receives the result of an ad load: the loaded ads, or the error.
 */
package funu;

import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdObject;

import java.util.List;

public interface AdLoadListener5 {

    void onAdLoaded(List<AdObject> adList);

    void onAdError(AdException error);
}
