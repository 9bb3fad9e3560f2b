package com.talnero.longevity.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import funu.ForegroundServiceHelper;

/**
 * The keep-alive service: ForegroundServiceHelper keeps it in the foreground, and the "click" and
 * "remove" actions of the helper's notification come back here.
 */
public class DaemonService extends Service {

    private ForegroundServiceHelper foregroundHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        foregroundHelper = new ForegroundServiceHelper();
        foregroundHelper.setForeground(this, Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        foregroundHelper.handleStartCommand(intent);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        foregroundHelper.cancelNotification(this);
        super.onDestroy();
    }
}
