/*
 * Decides whether the auto-download dialog for a land-page ad should be shown. execute() gathers
 * the decision inputs: placement readiness, whether the package is installed, whether the ad has
 * an inject index, the download task count and the cache size. callback() then reads those results
 * and either shows the dialog or logs and reports the skip. callback() depends on execute() having
 * filled the fields first; otherwise they keep their defaults of false and 0. placementReady and
 * injected are written onto the shared LandPageViewControl, not onto this task.
 */
package com.talnero.ads.sharemob.landing;

import android.content.Context;

import funu.AdsHonorSdk;
import funu.AppLogger;
import funu.DownloadTaskStore;
import funu.LandPageStats;
import funu.NativeVideoBase;
import funu.PackageChecker;
import funu.TaskBase;

import com.talnero.ads.inject.InjectHelper;
import com.talnero.ads.sharemob.AdSettings;
import com.talnero.ads.sharemob.internal.AppInfo;
import com.talnero.ads.sharemob.landing.dialog.AutoDownLoadHelper;

class AutoDownloadCallback extends TaskBase.Task {

    final LandPageViewControl viewControl;
    final AppInfo appInfo;
    final Context context;
    final NativeVideoBase nativeVideo;
    final AutoDownLoadHelper.DialogActionListener dialogListener;
    /**
     * Set by execute(). It defaults to false, so the dialog is not blocked by installation state
     * until execute() has run.
     */
    boolean appInstalled = false;
    int taskCount = 0;
    int cacheSize = 0;

    AutoDownloadCallback(LandPageViewControl landpageviewcontrol, AppInfo appinfo, Context context, NativeVideoBase nativevideobase, AutoDownLoadHelper.DialogActionListener dialogactionlistener) {
        super();
        viewControl = landpageviewcontrol;
        appInfo = appinfo;
        this.context = context;
        nativeVideo = nativevideobase;
        dialogListener = dialogactionlistener;
    }

    @Override
    public void callback(Exception exception) {
        // The dialog is only offered when the app is missing, nothing is pending and the limit is not reached
        if (!appInstalled && !viewControl.placementReady && !viewControl.injected && taskCount + cacheSize < AdSettings.getAutoDownloadMaxCount(3)) {
            // The anonymous listener only forwards both dialog events to the listener given to the
            // constructor.
            AutoDownLoadHelper.show(context, viewControl.ad, viewControl.isMiddle, AdSettings.getAutoDownloadDialogConfig(3), new AutoDownLoadHelper.DialogActionListener() {

                @Override
                public void dialogClose() {
                    dialogListener.dialogClose();
                }

                @Override
                public void positiveBtnCallback(NativeVideoBase nativevideobase) {
                    dialogListener.positiveBtnCallback(nativevideobase);
                }
            });
            return;
        } else {
            AppLogger.d("LandPageViewControl", (new StringBuilder()).append("AutoDownLoadDialog do not show").toString());
            // Reports the skip with the counts and install state. placementReady is sent as "1" or
            // "0", and the injected flag is not reported.
            LandPageStats.collectAutoDownloadDialogSkip(viewControl.ad.getPid(), viewControl.ad.getRid(), viewControl.ad.getCreativeId(), taskCount, cacheSize, (new StringBuilder()).append(viewControl.placementReady ? "1" : "0").append("").toString(), appInstalled);
            return;
        }
    }

    @Override
    public void execute() throws Exception {
        // Readiness is looked up by package name, version code and ad id together.
        viewControl.placementReady = AdsHonorSdk.isPlacementReady(appInfo.getPackageName(), appInfo.getVersionCode(), viewControl.ad.getAdId());
        appInstalled = PackageChecker.isInstalled(context, appInfo.getPackageName());
        // The ad counts as injected when any inject index exists for its id, meaning the lookup
        // result is not -1.
        viewControl.injected = InjectHelper.getInjectIndex(viewControl.ad.getAdId()) != -1;
        taskCount = DownloadTaskStore.getTaskCount();
        cacheSize = AdsHonorSdk.getCacheSize();
    }
}
