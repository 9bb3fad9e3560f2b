package com.talnero.longevity.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Process;

import video.watchit.R;

/**
 * Helper service of the keep-alive: bound by ForegroundServiceHelper (its binder hands the
 * service out, so that it can share the host's foreground notification and drop it again), or
 * started with "isStartForeground" to run in the foreground itself.
 */
public class AssistService extends Service {

    public class LocalBinder extends Binder {
        public AssistService getService() {
            return AssistService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra("isStartForeground", false)) {
            Notification notification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(getString(R.string.cx))
                    .build();
            startForeground(Process.myPid(), notification);
        }
        return START_STICKY;
    }
}
