package funu;

import android.content.Context;

import com.talnero.ads.db.AdRecord;
import com.talnero.ads.download.DownloadTask;
import com.talnero.ads.sharemob.Ad;
import com.talnero.ads.sharemob.ShareMobAd;

/**
 * What the ads ask of the app that holds them: its downloads, settings, user and network, its
 * pages (hybrid, landing), and the keeping of the ads' records and offline ads.
 */
public interface AdOperations {
    int getActiveDownloadCount();

    String getConfigValue(String key);

    String getCurrentUserId();

    boolean isAdEnabled(String type, int versionCode);

    boolean isNetworkUsable(boolean ignoreWifi);

    long getCachedLong(String key);

    void openHybridPage(String url, Ad ad, String type);

    void startDownloadTask(Context context, DownloadTask downloadTask);

    boolean startDownload(String url, int type, String path);

    void reportStat(String type, int status, long time);

    void saveAdRecord(AdRecord record);

    void saveOfflineAd(Context context, Ad ad);

    void saveOfflineAdWithSource(Context context, Ad ad, boolean fromCache, String source);

    boolean openSAdLandingPage(Ad ad, int startX, int startY);

    boolean canShowAd(Context context);

    void startVideoLanding(String url, ShareMobAd ad, boolean padMode);
}
