package com.talnero.ads.download.service;

import android.content.Context;

import com.lenovo.anyshare.download.DownloadCallbacks;
import com.lenovo.anyshare.download.DownloadServiceManager;
import com.talnero.ads.download.base.DLResources;
import com.talnero.ads.download.item.DownloadItem;
import com.talnero.download.task.DownloadRecord;
import com.talnero.net.http.TransmitException;

import funu.DownloadListener3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's face of the app's download center ({@link com.lenovo.anyshare.download.DownloadService}):
 * its downloads start there, and its listeners hear the center's events.
 */
public class DownloadService {
    private static final DownloadService instance = new DownloadService();

    private final Map<DownloadListener3, DownloadCallbacks.Listener> listeners = new ConcurrentHashMap<>();

    public static DownloadService getInstance() {
        return instance;
    }

    public void addListener(DownloadListener3 listener) {
        Events events = new Events(listener);
        if (listeners.putIfAbsent(listener, events) == null) {
            DownloadServiceManager.getInstance().addListener(events);
        }
    }

    public void removeListener(DownloadListener3 listener) {
        DownloadCallbacks.Listener events = listeners.remove(listener);
        if (events != null) {
            DownloadServiceManager.getInstance().removeListener(events);
        }
    }

    /** Downloads the item at the resources picked, from the portal. */
    public void startDownload(Context context, DownloadItem item, DLResources resources, String portal) {
        com.lenovo.anyshare.download.DownloadService.startDownload(context, item, resources, portal);
    }

    /** Hands the center's events to an SDK listener: every one hears the end; a progress listener each step too. */
    private static final class Events implements DownloadCallbacks.Listener {
        private final DownloadListener3 listener;

        Events(DownloadListener3 listener) {
            this.listener = listener;
        }

        private DownloadListener3.DownloadProgressListener progress() {
            return listener instanceof DownloadListener3.DownloadProgressListener ? (DownloadListener3.DownloadProgressListener) listener : null;
        }

        @Override
        public void onDLServiceConnected(com.lenovo.anyshare.download.DownloadService service) {
        }

        @Override
        public void onDLServiceDisconnected() {
            if (progress() != null) {
                progress().onDLServiceDisconnected();
            }
        }

        @Override
        public void onStart(DownloadRecord record) {
            if (progress() != null) {
                progress().onDownloadStarted(record);
            }
        }

        @Override
        public void onProgress(DownloadRecord record, long completed, long total) {
            if (progress() != null) {
                progress().onDownloadProgress(record, total, total > 0 ? completed * 100 / total : 0);
            }
        }

        @Override
        public void onPause(DownloadRecord record) {
            if (progress() != null) {
                progress().onDownloadPaused(record);
            }
        }

        @Override
        public void onUpdate(DownloadRecord record) {
        }

        @Override
        public void onDownloadResult(DownloadRecord record, boolean success, TransmitException error) {
            listener.onDownloadFinished(record, success, error);
        }

        @Override
        public void onDownloadedItemDelete(DownloadRecord record) {
        }
    }
}
