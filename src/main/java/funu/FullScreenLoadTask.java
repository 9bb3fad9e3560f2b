/*
 * Runnable that starts loading one full-screen ad. It first checks that the SDK is ready, then
 * registers the listener and tags the AdInfo with its type and extras. It then makes a direct ad
 * load for a rewardable request that has a listener, and a layer load in every other case. An SDK
 * that is not ready is reported to the listener as AdException 1006.
 */
package funu;

import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdLoadListener;
import com.talnero.ads.AdLayerManager;
import com.talnero.ads.AdSdkState;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.utils.AdListCleaner;
import com.talnero.ads.utils.CallbackDispatcher;

final class FullScreenLoadTask implements Runnable {
    final AdInfo adInfo;
    final String portal;
    final AdLoadListener2 callback;
    final int adType;
    final boolean rewardable;

    FullScreenLoadTask(AdInfo loadAdInfo, String loadPortal, AdLoadListener2 listener, int adType, boolean isRewardable) {
        this.adInfo = loadAdInfo;
        this.portal = loadPortal;
        this.callback = listener;
        this.adType = adType;
        this.rewardable = isRewardable;
    }

    @Override
    public void run() {
        if (this.adInfo == null) {
            // Without an AdInfo there is no ad id, so only a log line is written and the listener
            // is never called.
            AppLogger.log("AD.FullScreenAdHelper", "#actualLoad adInfo = null loadPortal = " + this.portal);
        } else {
            String adId = this.adInfo.adId;
            String key = AdListCleaner.getKey(adId);
            AppLogger.log("AD.FullScreenAdHelper", "#actualLoad " + adId + " loadPortal = " + this.portal);
            if (!AdSdkState.isReady()) {
                CallbackDispatcher.dispatchAdError(this.callback, adId, new AdException(1006));
            } else {
                if (this.callback != null) {
                    // The listener is stored under the ad id in FullScreenAdHelper.loadListeners
                    // before the load starts.
                    FullScreenAdHelper.loadListeners.put(adId, this.callback);
                }

                // An adType of 5 is tagged "itl", 15 is tagged "rwd", and any other value is
                // tagged "unk".
                this.adInfo.setType(this.adType == 5 ? "itl" : (this.adType == 15 ? "rwd" : "unk"));
                this.adInfo.putExtra("load_portal", this.portal);
                this.adInfo.putExtra("layer_type", CloudConfig.shouldUseDefaultLayer() ? "1" : "0");
                this.adInfo.putExtra("sub_tab_name", AdListCleaner.getSubTabName(key));
                String cacheOption = AdConfig2.getCacheOption("2");
                // The cache option is compared without regard to case. "1" asks for a load without
                // cache, "3" makes the layer path use a dialog closer, and any other value does
                // neither.
                boolean noCache = cacheOption.equalsIgnoreCase("1");
                boolean dialogAsCloser = !noCache && cacheOption.equalsIgnoreCase("3");
                // A rewardable request that has no listener falls through to the layer load, which
                // ignores the rewardable flag.
                if (this.rewardable && this.callback != null) {
                    AdLoadListener loadListener = FullScreenAdHelper.createLoader(adId, this.adType, true, this.adInfo);
                    AdLayerManager.loadAd(this.adInfo, loadListener);
                } else {
                    if (dialogAsCloser) {
                        this.adInfo.useDialogCloser();
                    }

                    AdLayerManager.loadLayer(this.adInfo, noCache, new LayerLoadCallback(this, adId));
                }
            }
        }
    }
}
