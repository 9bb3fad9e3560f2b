/*
 * Process-wide singleton that watches the system downloads provider for changes. initAsync queues
 * a CpiInitTask while the monitor reports not initialized. init runs its body only while
 * initialized is false: it keeps the data gateway, starts one background HandlerThread, builds an
 * AdInstallOwner with that thread's handler and registers it as a content observer. It also
 * initializes the FileObserverManager singleton.
 */
package funu;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.talnero.ads.inject.AdDataGateway;

public class CpiDownloadMonitor {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile CpiDownloadMonitor instance;
    private AdDataGateway loader;
    private AdInstallOwner observer;
    private boolean initialized = false;
    private CpiHandler handler;
    private HandlerThread handlerThread;

    /**
     * Handler on the worker looper; dispatchMessage routes every message through
     * MessageDispatcher7, while dispatchToSuper reaches the standard Handler dispatch.
     */
    static class CpiHandler extends Handler {
        public CpiHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }

        final void dispatchToSuper(Message message) {
            super.dispatchMessage(message);
        }

        @Override
        public void dispatchMessage(Message message) {
            MessageDispatcher7.dispatchMessage(this, message);
        }
    }

    public static CpiDownloadMonitor getInstance() {
        if (instance == null) {
            synchronized (CpiDownloadMonitor.class) {
                if (instance == null) {
                    instance = new CpiDownloadMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the worker thread and handler once; later calls keep the existing pair. getLooper
     * waits until the started thread has prepared its looper.
     */
    private void startWorker() {
        if (this.handlerThread == null) {
            this.handlerThread = new HandlerThread("AD.CPI.CPIStrongSdk");
            this.handlerThread.start();
            this.handler = new CpiHandler(this.handlerThread.getLooper());
        }
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public static void initAsync(Context context, AdDataGateway loadResource) {
        if (!getInstance().isInitialized() && !getInstance().isInitialized()) {
            TaskBase.execute(new CpiInitTask(context, loadResource));
        }
    }

    public void init(Context context, AdDataGateway loadResource) {
        try {
            if (!this.initialized) {
                this.loader = loadResource;
                startWorker();
                this.observer = new AdInstallOwner(context, this.handler);
                // The observer covers the downloads URI and all URIs below it because
                // notifyForDescendants is true; registration is skipped when there is no content
                // resolver.
                if (context.getContentResolver() != null) {
                    context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, this.observer);
                }
                FileObserverManager.getInstance().init();
                // Set only after every step has run; an exception is swallowed and leaves the flag
                // false, so a later init call tries again and reuses any worker thread already
                // started.
                this.initialized = true;
            }
        } catch (Exception e) {
        }
    }
}
