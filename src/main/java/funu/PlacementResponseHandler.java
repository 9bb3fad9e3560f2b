/*
 * Turns the ad server's placement response into ad data for an AdViewController, or into an error
 * on the controller's load listener. A successful response takes the first ad of the first
 * placement. VAST video ads are loaded asynchronously through VastLoader with a timeout task,
 * while other ads are handed to the controller at once and the response is reported to
 * AdLoadStats. Network, server and internal failures each map to a fixed AdError, and their
 * message is ignored.
 */
package funu;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talnero.ads.download.DownloadDirs;
import com.talnero.ads.download.VideoAdCache;
import com.talnero.ads.player.vast.VastLoader;
import com.talnero.ads.player.vast.utils.VastExecutors;
import com.talnero.ads.sharemob.AdError;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.internal.AdUtils;
import com.talnero.ads.sharemob.internal.ResponseCallback;
import com.talnero.ads.sharemob.internal.Source;

import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

class PlacementResponseHandler implements ResponseCallback {
    final AdViewController controller;

    PlacementResponseHandler(AdViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            // The timestamp is read in seconds and stored in milliseconds, so 12 becomes 12000; a
            // missing value gives 0.
            this.controller.serverTime = responseObject.optLong("timestamp", 0) * 1000;
            // A missing placements or ads key, or an empty placements array, throws here and ends
            // in the catch with error code 3000.
            JSONArray adsArray = responseObject.getJSONArray("placements").getJSONObject(0).getJSONArray("ads");
            if (adsArray.length() == 0) {
                this.controller.loadListener.onError(AdError.NO_FILL);
                return;
            }
            // Only the first ad is used; any further ads are ignored.
            AdData adData = new AdData(adsArray.getJSONObject(0));
            this.controller.setAdData(adData);
            if (AdUtils.isVastAd(this.controller.adData)) {
                VideoAdCache.getInstance().enqueueTrim(DownloadDirs.getVideoCacheDir(this.controller.context),
                        VideoAdCache.getInstance().getMaxSize());
                // The timeout task is posted to the main thread 8000 ms ahead before the content
                // check, so it is scheduled even when error 1001 follows.
                new Handler(Looper.getMainLooper()).postDelayed(new VastTimeoutTask(this), 8000);
                if (!TextUtils.isEmpty(this.controller.adData.getVastContent())) {
                    // A new cached thread pool is installed as the VAST executor on every VAST
                    // load.
                    VastExecutors.setExecutor(Executors.newCachedThreadPool());
                    AppLogger.debug("AdsHonor.AdViewController", "download");
                    new VastLoader(this.controller.context, true).load(this.controller.adData.getVastContent(),
                            new VastLoadCallback(this, responseObject),
                            "", this.controller.context);
                    return;
                }

                this.controller.loadListener.onError(new AdError(1001, "No Vast Content!"));
                return;
            }

            this.controller.onAdDataLoaded(this.controller.adData, false);
            AdLoadStats.reportResponse(responseObject, Source.NORMAL);
            return;
        } catch (Exception e) {
            this.controller.loadListener.onError(new AdError(3000, e.getMessage()));
            return;
        }

    }

    @Override
    public void onNetworkError(String message) {
        AdError adError = AdError.NO_CONNECTION;
        this.controller.loadListener.onError(adError);
    }

    @Override
    public void onServerError(String message) {
        AdError adError = AdError.TIMEOUT;
        this.controller.loadListener.onError(adError);
    }

    @Override
    public void onInternalError(String message) {
        AdError adError = AdError.GENERAL_ERROR;
        this.controller.loadListener.onError(adError);
    }
}
