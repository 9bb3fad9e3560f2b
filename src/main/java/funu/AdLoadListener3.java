/*
 * Callback that receives the list of AdObject instances handed over by an ad load.
 */
package funu;

import com.talnero.ads.base.AdObject;

import java.util.List;

public interface AdLoadListener3 {
    void onAdLoaded(List<AdObject> adObjects);
}
