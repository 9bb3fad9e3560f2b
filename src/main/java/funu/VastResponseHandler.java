/*
 * Handles the server response for a VAST ad load. It parses the JSON, records the server time and
 * the first ad, and checks that the ad is VAST. For VAST ads it trims the video cache and
 * schedules DownloadErrorTask on the main thread after 8000 ms. It then hands the VAST content to
 * VastParser, with a VastParseCallback that also gets the whole response. Network, server and
 * internal errors each map to a fixed AdError on the loader's listener, as does every failure
 * while handling the response.
 */
package funu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talnero.ads.download.DownloadDirs;
import com.talnero.ads.download.VideoAdCache;
import com.talnero.ads.player.vast.VastParser;
import com.talnero.ads.player.vast.utils.VastExecutors;
import com.talnero.ads.sharemob.AdError;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.internal.AdUtils;
import com.talnero.ads.sharemob.internal.ResponseCallback;

import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

class VastResponseHandler implements ResponseCallback {

    final VastAdLoader adLoader;

    VastResponseHandler(VastAdLoader adLoader) {
        this.adLoader = adLoader;
    }


    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Bundle bundle = new Bundle();
            // The timestamp arrives in seconds and is stored in milliseconds, so 120 becomes
            // 120000; a missing value gives 0.
            adLoader.serverTimeMillis = jsonObject.optLong("timestamp", 0L) * 1000L;
            // Only the first placement is read. Missing keys throw JSONException, which the catch
            // below turns into code 3000.
            JSONArray adsArr = jsonObject.getJSONArray("placements").getJSONObject(0).getJSONArray("ads");
            if (adsArr.length() == 0) {
                adLoader.listener.onError(AdError.NO_FILL_ERROR);
                return;
            }
            // Only the first ad is used even if more are returned.
            JSONObject adsObj = adsArr.getJSONObject(0);
            AdData adData = new AdData(adsObj);
            adLoader.setAdData(adData);
            // This checks adLoader.adData, which setAdData filled just above.
            if (AdUtils.isVastAd(adLoader.adData)) {
                // The cache is trimmed to its maximum size before any new VAST video is fetched.
                VideoAdCache.getInstance().enqueueTrim(DownloadDirs.getVideoCacheDir(adLoader.context), VideoAdCache.getInstance().getMaxSize());
                (new Handler(Looper.getMainLooper())).postDelayed(new DownloadErrorTask(this), 8000L);
                if (!TextUtils.isEmpty(adLoader.adData.getVastContent())) {
                    // A new cached thread pool is installed as the VAST executor on every VAST
                    // response.
                    VastExecutors.setExecutor(Executors.newCachedThreadPool());
                    VastParser vASTParserWrapper = new VastParser(adLoader.context, true);
                    // The result arrives later through VastParseCallback, so the method returns
                    // without calling the listener.
                    vASTParserWrapper.parse(adLoader.adData.getVastContent(), new VastParseCallback(this, jsonObject), "", adLoader.context);
                    return;
                }
                adLoader.listener.onError(new AdError(1001, "No Vast Content!"));
            } else {
                adLoader.listener.onError(new AdError(1001, "Not Support CreativeType!"));
            }
        } catch (Exception e) {
            // Any exception, including a missing key, becomes code 3000 with the exception's
            // message, which may be null.
            adLoader.listener.onError(new AdError(3000, e.getMessage()));
        }
    }

    @Override
    public void onNetworkError(String message) {
        AdError error = AdError.NETWORK_ERROR;
        adLoader.listener.onError(error);
    }

    @Override
    public void onServerError(String message) {
        AdError error = AdError.SERVER_ERROR;
        adLoader.listener.onError(error);
    }

    @Override
    public void onInternalError(String message) {
        AdError error = AdError.INTERNAL_ERROR;
        adLoader.listener.onError(error);
    }
}
