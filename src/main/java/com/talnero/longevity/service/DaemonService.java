package com.talnero.longevity.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.renvelix.lancet.BrandUtils;

import funu.ForegroundServiceHelper;
import funu.TaskExecutor;

/**
 * The keep-alive service: ForegroundServiceHelper keeps it in the foreground, and the "click" and
 * "remove" actions of the helper's notification come back here. Actions enqueued with
 * enqueueAction are delivered from the service, to the listeners of funu.WakeupManager.
 */
public class DaemonService extends Service {

    private ForegroundServiceHelper foregroundHelper;

    public static void enqueueAction(Context context, String primary, String secondary, String tag) {
        Intent intent = new Intent(context, DaemonService.class);
        intent.putExtra("primary", primary);
        intent.putExtra("secondary", secondary);
        intent.putExtra("tag", tag);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        foregroundHelper = new ForegroundServiceHelper();
        foregroundHelper.setForeground(this, Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        foregroundHelper.handleStartCommand(intent);
        if (intent != null && intent.hasExtra("primary")) {
            TaskExecutor.execute(new BrandUtils.DeliverRunnable(this, intent.getStringExtra("primary"),
                    intent.getStringExtra("secondary"), intent.getStringExtra("tag")));
        }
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
