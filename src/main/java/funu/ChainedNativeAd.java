/*
 * Lets one ad response yield several ads. handleExtraAds turns each JSON entry from index 1 on
 * into a new ChainedNativeAd and loads it; every new ad gets this instance's context, placement
 * ids, ad count and listener. The extra placement id and count from the constructor are only
 * stored here, and getSubPlacementId and getAdCount return them.
 */
package funu;

import android.content.Context;

import com.talnero.ads.sharemob.AdListener;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.internal.AdData;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChainedNativeAd extends ShareMobAd {
    private int adCount;
    private AdListener adListener;
    private Context context;
    private String placementId;

    public ChainedNativeAd(Context context, String str, String str2, int i) {
        super(context, str);
        this.context = context;
        this.placementId = str2;
        this.adCount = i;
    }

    @Override
    public void setAdListener(AdListener listener) {
        super.setAdListener(listener);
        // The listener is also kept here so that handleExtraAds can hand it to each chained ad.
        this.adListener = listener;
    }

    @Override
    protected int getAdCount() {
        return this.adCount;
    }

    @Override
    protected String getSubPlacementId() {
        return this.placementId;
    }

    // Every entry after the first one becomes an ad of its own.
    @Override
    public void handleExtraAds(AdData adData, JSONArray jSONArray) {
        // One try wraps the whole loop, so the first failing entry is logged and no entries after
        // it are loaded.
        try {
            int i = 1;
            while (i < jSONArray.length()) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                ShareMobAd chainedNativeAd = new ChainedNativeAd(this.context, getPlacementId(), this.placementId, this.adCount);
                chainedNativeAd.setAdListener(this.adListener);
                chainedNativeAd.load(new AdData(jSONObject), false);
                i++;
            }
        } catch (Exception e) {
            AppLogger.log("TransNativeAd", e.getMessage());
        }
    }
}
