package funu;

import android.content.Context;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdRecord;
import com.talnero.ads.inject.AdDownloadRecord;
import com.talnero.ads.sharemob.Ad;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.CacheSizeUtils;

/**
 * Stands in for the ad SDK's own AdService (ad services are not rebuilt): it has no ads, so every
 * placement answers not ready (no fill) and show, download or play-time requests are only logged;
 * the enabled flag is kept in memory, config values come from ConfigStore.
 */
public class DefaultSdkImpl implements AdService {
    private static final String TAG = "AD.DefaultSdkImpl";
    private volatile boolean enabled = true;

    @Override
    public boolean checkAdState(String key, int state, String extra) {
        return false;
    }

    @Override
    public long getAdTimestamp(String key) {
        return ConfigStore.getLong(ContextHolder.getContext(), key, 0L);
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getAdValue(String key) {
        return ConfigStore.getString(ContextHolder.getContext(), key, "");
    }

    @Override
    public String getAdId() {
        return CacheSizeUtils.getSdkVersion();
    }

    @Override
    public boolean isAdEnabled(Context context) {
        return enabled;
    }

    @Override
    public boolean isAdAvailable(String adId, int adType) {
        return false;
    }

    @Override
    public boolean setAdFlag(boolean enable) {
        enabled = enable;
        return true;
    }

    @Override
    public void showAd(Context context, Ad ad) {
        AppLogger.debug(TAG, "no ad to show");
    }

    @Override
    public void startDownload(Context context, AdDownloadRecord downloadInfo) {
        AppLogger.debug(TAG, "no download service");
    }

    @Override
    public void saveAdRecord(AdRecord adRecord) {
        AppLogger.debug(TAG, "ad record not kept");
    }

    @Override
    public void showAdWithOptions(Context context, Ad ad, boolean isFullScreen, String adId) {
        AppLogger.debug(TAG, "no ad to show " + adId);
    }

    @Override
    public void loadAdConfig(String key, ShareMobAd shareMobAd, boolean enabled) {
        AppLogger.debug(TAG, "ad action " + key);
    }

    @Override
    public void reportAdEvent(String event, Ad ad, String adId) {
        AppLogger.debug(TAG, "ad action " + event + " " + adId);
    }

    @Override
    public void saveAdTimestamp(String key, String adId, long timestamp) {
        AppLogger.debug(TAG, "play time of " + key + "/" + adId + ": " + timestamp);
    }

    @Override
    public boolean isAdVisible(Ad ad, int thresholdPercent, int viewPercent) {
        return viewPercent >= thresholdPercent;
    }
}
