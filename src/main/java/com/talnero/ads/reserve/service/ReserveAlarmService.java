package com.talnero.ads.reserve.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talnero.ads.reserve.db.ReserveInfo;

import funu.AdsHonorReporter;
import funu.AppLogger;
import funu.ReserveConfig;
import funu.ReserveManager;
import funu.TaskExecutor;

/**
 * The reservations' release check: started for a booked app ("pkg") with the URL of its release
 * config ("url"), it asks that URL for the app's release time (CheckUpdateTask); a release time
 * that changed moves the reservation and its alarm. A failed request ends the check.
 */
public class ReserveAlarmService extends Service {
    final String tag = "AD.ReserveAlarmService";
    private int failedCount;
    private int succeededCount;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        String packageName = intent == null ? null : intent.getStringExtra("pkg");
        if (url == null || packageName == null) {
            stopCheck();
        } else {
            TaskExecutor.submit(new CheckUpdateTask(this, url, packageName));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void onRequestFailed() {
        failedCount++;
    }

    void onRequestSucceeded() {
        succeededCount++;
    }

    void stopCheck() {
        AppLogger.log(tag, "stop check: " + succeededCount + " answered, " + failedCount + " failed");
        stopSelf();
    }

    /** Whether the config's release time is known and differs from the app's reservation's. */
    boolean shouldUpdate(String packageName, ReserveConfig config) {
        ReserveInfo info = AdsHonorReporter.getInstance().getReserveInfo(packageName);
        long releaseTime = config.getReleaseTime();
        return info != null && releaseTime > 0 && releaseTime != info.releaseTime;
    }

    /** Moves the app's reservation to the new release time (releaseTime, in ms) and sets its alarm again. */
    void updateReserve(String packageName, String releaseTime, ReserveConfig config) {
        ReserveInfo info = AdsHonorReporter.getInstance().getReserveInfo(packageName);
        if (info != null) {
            info.releaseTime = Long.parseLong(releaseTime);
            AdsHonorReporter.getInstance().updateReserveInfo(info);
            ReserveManager.scheduleRelease(this, info);
            AppLogger.log(tag, "release of " + packageName + " moved to " + config.getContent());
        }
        stopCheck();
    }
}
