/*
 * Lazily builds one Handler on a "background_task" HandlerThread. The thread is created at class
 * load but started only on the first getBackgroundHandler call; a main-looper Handler is also
 * created at class load.
 */
package com.talnero.ads.download;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class BackgroundHandler {

    private static volatile Handler backgroundHandler;
    private static volatile Handler mainHandler;

    private static volatile HandlerThread backgroundThread;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
        backgroundThread = new HandlerThread("background_task");
    }

    private BackgroundHandler() {
    }

    public synchronized static Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            synchronized (BackgroundHandler.class) {
                if (backgroundHandler == null) {
                    // The isAlive check avoids starting the thread twice, which Thread would
                    // reject with an IllegalThreadStateException.
                    if (!backgroundThread.isAlive()) {
                        backgroundThread.start();
                    }
                    backgroundHandler = new Handler(backgroundThread.getLooper());
                }
            }
        }
        return backgroundHandler;
    }
}
