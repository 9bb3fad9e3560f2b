package com.talnero.ads;

import android.content.Context;
import android.os.PowerManager;

import com.talnero.ads.download.DownloadSync;
import com.talnero.ads.sharemob.AdvancePreloader;
import com.talnero.component.ads.AdComponentProxy;
import com.talnero.component.ads.AdRecordStore;
import com.talnero.component.ads.download.AdDownloaderManager;

import funu.AdCacheSync;
import funu.AppLogger;
import funu.BackLoadConfig;
import funu.BackLoader;
import funu.PackageSync;
import funu.StatsSync;
import funu.TaskBase;

final class AdProxyCallback implements AdComponentProxy.Callback {
    @Override
    public void doPreloadAdInFlash(boolean shouldScroll, boolean forceThread, long delay) {
        AppLogger.debug("AD.FunuAdProxy", "doPreloadAdInFlashImp");
        // Preloading runs as a delayed task; the shouldScroll and forceThread arguments are not
        // used.
        TaskBase.execDelayed(new PreloadTask2(this), delay);
    }

    @Override
    public void doSyncWork(String from, boolean firstLaunch, boolean appFirstLaunch) {
        AppLogger.debug("AD.FunuAdProxy", "doSyncWorkImp");
        TaskBase.exec(new CpiStopTask(this));

        AdvancePreloader.preloadAdsAsync();
        StatsSync.sync(2);
        DownloadSync.sync();
        AdvancePreloader.preloadAdsHonorAdvanceAds(from);
        AdCacheSync.sync();
        AdDownloaderManager.syncDownloads();
        PackageSync.sync(ContextHolder.getContext());
        // Old records are pruned on every sync except the app's first launch.
        if (!appFirstLaunch) {
            long now = System.currentTimeMillis();
            // drop records older than seven days
            AdRecordStore.getInstance().deleteBefore(now - 604800000L);
        }
        PowerManager pm = (PowerManager) ContextHolder.getContext().getSystemService(Context.POWER_SERVICE);
        boolean screenOn = pm.isScreenOn();
        // Back loading starts when the screen is on and the screen-on setting (default true)
        // allows it, or when the screen is off and the screen-off setting (default false) allows
        // it; otherwise the method returns here.
        if (((!screenOn || !BackLoadConfig.isEnabledWhenScreenOn(true)) && !(!screenOn && BackLoadConfig.isEnabledWhenScreenOff(false)))) {
            return;
        }
        AppLogger.info("AD.FunuAdProxy", "#doCloudSyncWork() startBackLoad");
        BackLoader.getInstance().start();
    }
}
