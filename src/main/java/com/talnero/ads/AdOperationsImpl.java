package com.talnero.ads;

import android.content.Context;
import android.content.Intent;

import com.talnero.ads.baseadapter.landing.AdVideoLandingPageActivity;
import com.talnero.ads.baseadapter.landing.MiniVideoLandingPageActivity;
import com.talnero.ads.baseadapter.landing.SAdLandingPageActivity;
import com.talnero.ads.db.AdRecord;
import com.talnero.ads.download.DownloadTask;
import com.talnero.ads.offline.OfflineAdManager;
import com.talnero.ads.sharemob.Ad;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.component.ads.AdRecordStore;
import com.talnero.component.ads.download.AdDownloaderManager;
import com.talnero.core.net.Ping;
import com.talnero.hybrid.HybridConfig;
import com.talnero.hybrid.HybridLauncher;

import funu.AdOperations;
import funu.AdStatsHelper;
import funu.ConfigStore;
import funu.ContextState;
import funu.LandingHelper;
import funu.LoginManager;
import funu.LongValueCache;

import java.util.Collections;

/**
 * Bridges the AdOperations interface onto the ad SDK's managers; most methods swallow exceptions
 * and return a neutral value instead.
 */
final class AdOperationsImpl implements AdOperations {
    @Override
    public int getActiveDownloadCount() {
        // Any failure in the downloader counts as no active downloads.
        try {
            return AdDownloaderManager.getDownloadingCount();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String getConfigValue(String key) {
        return ConfigStore.getString(ContextHolder.getContext(), key);
    }

    @Override
    public String getCurrentUserId() {
        try {
            return LoginManager.getUserId();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isAdEnabled(String type, int versionCode) {
        return false;
    }

    @Override
    public boolean isNetworkUsable(boolean ignoreWifi) {
        boolean notBad = true;
        boolean usable = false;
        try {
            if (ignoreWifi) {
                if (Ping.getInstance().result == Ping.EvaluateResult.Unknown) {
                    return false;
                }
                if (Ping.getInstance().result == Ping.EvaluateResult.Bad) {
                    notBad = false;
                }
                usable = notBad;
            } else {
                if (Ping.getInstance().result == null) {
                    return false;
                }
                if (Ping.getInstance().result == Ping.EvaluateResult.Bad) {
                    notBad = false;
                }
                usable = notBad;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return usable;
        }
        return usable;
    }

    @Override
    public long getCachedLong(String key) {
        try {
            // Looks up a single key; a missing entry, failed cast or any Throwable yields -1.
            return (Long) LongValueCache.query(true, Collections.singletonList(key)).get(key);
        } catch (Throwable ignore) {
            return -1L;
        }
    }

    @Override
    public void openHybridPage(String url, Ad ad, String type) {
        HybridConfig.ActivityConfig activityConfig = new HybridConfig.ActivityConfig();
        // Style 30, the flag and the type are passed straight to the hybrid launcher for every
        // page; the ad argument is not used.
        activityConfig.setStyle(30);
        activityConfig.setUrl(url);
        activityConfig.setFlag(true);
        activityConfig.setType(type);
        HybridLauncher.start(ContextHolder.getContext(), activityConfig);
    }

    @Override
    public void startDownloadTask(Context context, DownloadTask downloadTask) {
        AdDownloaderManager.startTask(context, downloadTask);
    }

    @Override
    public boolean startDownload(String url, int type, String path) {
        try {
            return AdDownloaderManager.startDownload(url, type, path);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void reportStat(String type, int status, long time) {
        AdStatsHelper.reportStat(type, status, time);
    }

    @Override
    public void saveAdRecord(AdRecord record) {
        AdRecordStore.getInstance().save(record);
    }

    @Override
    public void saveOfflineAd(Context context, Ad ad) {
        try {
            OfflineAdManager.getInstance().saveAd(context, ad, ContextState.query(context));
        } catch (Exception e) {
        }
    }

    @Override
    public void saveOfflineAdWithSource(Context context, Ad ad, boolean fromCache, String source) {
        try {
            OfflineAdManager.getInstance().saveAdWithSource(context, ad, fromCache, source);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean openSAdLandingPage(Ad ad, int startX, int startY) {
        Object landingData = null;
        if (ad instanceof ShareMobAd) {
            landingData = ((ShareMobAd) ad).getLandingPage();
        }
        if (landingData == null) {
            return false;
        }
        try {
            Intent intent = new Intent(ContextHolder.getContext(), SAdLandingPageActivity.class);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because the activity is started from the
            // holder's context rather than an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("animation_type", ad.getAdshonorData().getAnimationType());
            int animX = startX;
            int animY = startY;
            // -1 means no touch point, so the reveal starts from the screen centre, e.g. 540 on a
            // 1080-pixel-wide display.
            if (animX == -1) {
                animX = ContextHolder.getContext().getResources().getDisplayMetrics().widthPixels / 2;
            }
            if (animY == -1) {
                animY = ContextHolder.getContext().getResources().getDisplayMetrics().heightPixels / 2;
            }
            if (LandingHelper.isGpLanding(ad)) {
                intent.putExtra("isGpLanding", true);
            }
            intent.putExtra("revealX", animX).putExtra("revealY", animY);
            // The ad is handed over through ContextHolder under "ad_landing_page" rather than in
            // the intent, so it must be stored before the activity starts.
            ContextHolder.putExtra("ad_landing_page", ad);
            ContextHolder.getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean canShowAd(Context context) {
        return false;
    }

    @Override
    public void startVideoLanding(String url, ShareMobAd ad, boolean padMode) {
        try {
            // padMode picks the mini landing activity.
            Intent intent = new Intent(ContextHolder.getContext(), padMode ? MiniVideoLandingPageActivity.class : AdVideoLandingPageActivity.class);
            if (LandingHelper.isGpLanding(ad)) {
                intent.putExtra("isGpLanding", true);
            }
            intent.putExtra("url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The ad is keyed by url, so the landing page must look it up with the same url it
            // receives in the intent.
            ContextHolder.putExtra("video_ad_" + url, ad);
            ContextHolder.getContext().startActivity(intent);
        } catch (Exception e) {
        }
    }
}
