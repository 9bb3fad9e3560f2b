package funu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AdRecord;
import com.talnero.ads.inject.AdDownloadRecord;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.sharemob.Ad;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.TrackType;
import com.talnero.ads.utils.CacheSizeUtils;
import com.talnero.component.ads.download.AdDownloaderManager;

import java.io.File;
import java.util.Collections;

/**
 * The ad SDK's own AdService, which AdsHonorSdk forwards to: config values from ConfigStore, the
 * enabled switch kept in the "ads_sdk" preferences, a placement's readiness from the ad layer's
 * cache, clicks and shows handed to the ad itself, tracking URLs fired through TrackReporter, the
 * ads' app records kept in the ad database and the ads' APKs downloaded by AdDownloaderManager.
 */
public class DefaultSdkImpl implements AdService {
    private static final String TAG = "AD.DefaultSdkImpl";
    private static final String PREFS = "ads_sdk";
    private static final String KEY_ENABLED = "enabled";

    private static SharedPreferences prefs() {
        return ContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the app of the package is installed at the given version code or a later one. */
    @Override
    public boolean checkAdState(String key, int state, String extra) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            PackageInfo info = ContextHolder.getContext().getPackageManager().getPackageInfo(key, 0);
            long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
            return versionCode >= state;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public long getAdTimestamp(String key) {
        return ConfigStore.getLong(ContextHolder.getContext(), key, 0L);
    }

    /** How many downloaded ad APKs are kept. */
    @Override
    public int getAdType() {
        File dir = AdDownloaderManager.getApkFile(ContextHolder.getContext(), "").getParentFile();
        String[] names = dir == null ? null : dir.list((d, name) -> name.endsWith(".apk"));
        return names == null ? 0 : names.length;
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
        return prefs().getBoolean(KEY_ENABLED, true);
    }

    /** Whether the layer of the id holds a fresh ad, so it can be shown at once. */
    @Override
    public boolean isAdAvailable(String adId, int adType) {
        return !TextUtils.isEmpty(adId) && AdLayerManager.hasCachedAd(new AdInfo(adId));
    }

    @Override
    public boolean setAdFlag(boolean enable) {
        return prefs().edit().putBoolean(KEY_ENABLED, enable).commit();
    }

    /** A click on the ad: it reports the click and opens its landing page or action. */
    @Override
    public void showAd(Context context, Ad ad) {
        if (ad instanceof ShareMobAd) {
            ((ShareMobAd) ad).handleClick();
        } else {
            AppLogger.debug(TAG, "no action for " + ad);
        }
    }

    /** Downloads the record's APK (again), under its download key. */
    @Override
    public void startDownload(Context context, AdDownloadRecord downloadInfo) {
        if (downloadInfo == null || TextUtils.isEmpty(downloadInfo.getUrl())) {
            return;
        }
        AdDownloaderManager.startApkDownload(context, downloadInfo.getId(), downloadInfo.getUrl(), 0, 0, downloadInfo.getId());
    }

    @Override
    public void saveAdRecord(AdRecord adRecord) {
        if (adRecord == null || TextUtils.isEmpty(adRecord.adId) || TextUtils.isEmpty(adRecord.pkgName)) {
            return;
        }
        AdDatabase.getInstance(ContextHolder.getContext()).insertAdRecord(adRecord);
    }

    /** A click on the ad's button on one of its pages; a full-screen one comes from its landing. */
    @Override
    public void showAdWithOptions(Context context, Ad ad, boolean isFullScreen, String adId) {
        if (ad instanceof ShareMobAd) {
            ((ShareMobAd) ad).handleClick(context, TextUtils.isEmpty(adId) ? "button" : adId, false, isFullScreen, 0);
        } else {
            showAd(context, ad);
        }
    }

    /** Fires the ad's tracking URL, counted as a click when the flag is set. */
    @Override
    public void loadAdConfig(String key, ShareMobAd shareMobAd, boolean enabled) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        TrackReporter.report(Collections.singletonList(key), enabled ? TrackType.CLICK : TrackType.IMPRESSION, shareMobAd.getAdId());
    }

    /** Fires a tracking URL of the ad (or of a landing page, with no ad). */
    @Override
    public void reportAdEvent(String event, Ad ad, String adId) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        String id = ad instanceof ShareMobAd ? ((ShareMobAd) ad).getAdId() : adId;
        TrackReporter.report(Collections.singletonList(event), TrackType.CLICK, id);
    }

    /** Keeps how long the placement's video ad was played, for its next show to go on from. */
    @Override
    public void saveAdTimestamp(String key, String adId, long timestamp) {
        prefs().edit().putLong("play_time_" + key + "_" + adId, timestamp).apply();
    }

    @Override
    public boolean isAdVisible(Ad ad, int thresholdPercent, int viewPercent) {
        return viewPercent >= thresholdPercent;
    }
}
