package com.talnero.ads.download.service;

import android.content.Context;

import com.lenovo.anyshare.download.DownloadCallbacks;
import com.lenovo.anyshare.download.DownloadServiceManager;
import com.talnero.component.ads.download.DownloadListenerAdapter;
import com.talnero.content.base.ContentItem;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.item.DLResources;
import com.talnero.net.http.TransmitException;

import funu.DownloadListener3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ads' side of the download center ({@link com.lenovo.anyshare.download.DownloadService}):
 * starts an ad's download there and hands the center's events to the ads' listeners.
 */
public class DownloadService {
    private static final DownloadService instance = new DownloadService();
    private final Map<DownloadListener3, DownloadCallbacks.Listener> bridges = new ConcurrentHashMap<>();

    public static DownloadService getInstance() {
        return instance;
    }

    public void startDownload(Context context, ContentItem item, DLResources resources, String portal) {
        com.lenovo.anyshare.download.DownloadService.startDownload(context, item, resources, portal);
    }

    public void addListener(DownloadListener3 listener) {
        Bridge bridge = new Bridge(listener);
        if (bridges.putIfAbsent(listener, bridge) == null) {
            DownloadServiceManager.getInstance().addListener(bridge);
        }
    }

    public void removeListener(DownloadListener3 listener) {
        DownloadCallbacks.Listener bridge = bridges.remove(listener);
        if (bridge != null) {
            DownloadServiceManager.getInstance().removeListener(bridge);
        }
    }

    /** Every ads listener hears the downloads' results; a progress listener hears their steps too. */
    private static final class Bridge extends DownloadListenerAdapter {
        private final DownloadListener3 listener;

        Bridge(DownloadListener3 listener) {
            this.listener = listener;
        }

        private DownloadListener3.DownloadProgressListener progress() {
            return listener instanceof DownloadListener3.DownloadProgressListener
                    ? (DownloadListener3.DownloadProgressListener) listener : null;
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
                progress().onDownloadProgress(record, total, completed);
            }
        }

        @Override
        public void onPause(DownloadRecord record) {
            if (progress() != null) {
                progress().onDownloadPaused(record);
            }
        }

        @Override
        public void onDLServiceDisconnected() {
            if (progress() != null) {
                progress().onDLServiceDisconnected();
            }
        }

        @Override
        public void onDownloadResult(DownloadRecord record, boolean success, TransmitException error) {
            listener.onDownloadFinished(record, success, error);
        }
    }
}
