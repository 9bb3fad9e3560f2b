package com.lenovo.anyshare.download;

import com.talnero.download.task.DownloadRecord;
import com.talnero.net.http.TransmitException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the clients of the download service and the service once it is started (see
 * DownloadManager.start): a client added before that is told when it connects, one added after at
 * once. The service reports its downloads here, and each client hears them.
 */
public class DownloadServiceManager implements DownloadCallbacks {
    private static final DownloadServiceManager INSTANCE = new DownloadServiceManager();

    private final List<DownloadCallbacks.Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile DownloadService service;

    public static DownloadServiceManager getInstance() {
        return INSTANCE;
    }

    public void addListener(DownloadCallbacks.Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        DownloadService connected = service;
        if (connected != null) {
            listener.onDLServiceConnected(connected);
        }
    }

    public void removeListener(DownloadCallbacks.Listener listener) {
        listeners.remove(listener);
    }

    /** Tells each client that the downloads of the records have started. */
    public void notifyStarted(List<DownloadRecord> records) {
        for (DownloadRecord record : records) {
            for (DownloadCallbacks.Listener listener : listeners) {
                listener.onStart(record);
            }
        }
    }

    /** Connects the started service and tells each client. */
    void onServiceConnected(DownloadService connected) {
        service = connected;
        for (DownloadCallbacks.Listener listener : listeners) {
            listener.onDLServiceConnected(connected);
        }
    }

    /** The started service, null before DownloadManager.start. */
    public DownloadService getService() {
        return service;
    }

    @Override
    public void onStart(DownloadRecord record) {
        for (DownloadCallbacks.Listener listener : listeners) {
            listener.onStart(record);
        }
    }

    @Override
    public void onProgress(DownloadRecord record, long completed, long total) {
        for (DownloadCallbacks.Listener listener : listeners) {
            listener.onProgress(record, completed, total);
        }
    }

    @Override
    public void onPause(DownloadRecord record) {
        for (DownloadCallbacks.Listener listener : listeners) {
            listener.onPause(record);
        }
    }

    @Override
    public void onUpdate(DownloadRecord record) {
        for (DownloadCallbacks.Listener listener : listeners) {
            listener.onUpdate(record);
        }
    }

    @Override
    public void onFail(DownloadRecord record, boolean success, TransmitException error) {
        for (DownloadCallbacks.Listener listener : listeners) {
            listener.onDownloadResult(record, success, error);
        }
    }

    /** Tells each client that the download of the record was deleted. */
    void onDeleted(DownloadRecord record) {
        DownloadService connected = service;
        if (connected != null) {
            connected.stop(record);
        }
        for (DownloadCallbacks.Listener listener : listeners) {
            listener.onDownloadedItemDelete(record);
        }
    }
}
