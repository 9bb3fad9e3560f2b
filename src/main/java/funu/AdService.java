/*
 * Declares the contract an ad backend fulfils: checking and storing per-key ad state, values and
 * timestamps, reporting whether ads are enabled, available or visible, and triggering display,
 * downloads, record saving, config loading and event reporting. Only signatures are given, so
 * behaviour, threading and null handling rest on each implementation.
 */
package funu;

import android.content.Context;

import com.talnero.ads.db.AdRecord;
import com.talnero.ads.inject.AdDownloadRecord;
import com.talnero.ads.sharemob.Ad;
import com.talnero.ads.sharemob.ShareMobAd;

public interface AdService {
    boolean checkAdState(String key, int state, String extra);

    long getAdTimestamp(String key);

    int getAdType();

    String getAdValue(String key);

    String getAdId();

    boolean isAdEnabled(Context context);

    boolean isAdAvailable(String adId, int adType);

    boolean setAdFlag(boolean enable);

    void showAd(Context context, Ad ad);

    void startDownload(Context context, AdDownloadRecord downloadInfo);

    void saveAdRecord(AdRecord adRecord);

    void showAdWithOptions(Context context, Ad ad, boolean isFullScreen, String adId);

    void loadAdConfig(String key, ShareMobAd shareMobAd, boolean enabled);

    void reportAdEvent(String event, Ad ad, String adId);

    void saveAdTimestamp(String key, String adId, long timestamp);

    boolean isAdVisible(Ad ad, int thresholdPercent, int viewPercent);
}
