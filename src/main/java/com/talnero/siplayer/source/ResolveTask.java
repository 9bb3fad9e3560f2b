package com.talnero.siplayer.source;

import android.text.TextUtils;

import com.talnero.siplayer.PlayerController;
import com.talnero.siplayer.preload.PreloadManager;

import funu.TaskExecutor;

import java.io.File;

/**
 * Works out, off the main thread, which address a source plays from: its downloaded file where that
 * is still on the device, else its url (cached when its start was preloaded); then hands it to the
 * player and tells the listener. A cancelled task hands nothing on.
 */
class ResolveTask extends TaskExecutor.Task {
    interface Listener {
        void onFailed(VideoSource source);

        void onResolved(VideoSource source);
    }

    private final VideoSource source;
    private final PlayerController controller;
    private final Listener listener;
    private String url;
    private boolean cached;

    ResolveTask(VideoSource source, PlayerController controller, Listener listener) {
        super("resolve.source");
        this.source = source;
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void execute() {
        String path = source.getPath();
        if (source.isDownloaded() && !TextUtils.isEmpty(path) && new File(path).exists()) {
            url = path;
            cached = true;
            return;
        }
        url = source.getUrl();
        cached = source.getSourceId() != null && PreloadManager.getCacheFile(source.getSourceId()).length() > 0;
    }

    @Override
    public void callback(Exception e) {
        if (isCancelled()) {
            return;
        }
        if (e != null || TextUtils.isEmpty(url)) {
            listener.onFailed(source);
            return;
        }
        controller.setUrl(url, cached);
        listener.onResolved(source);
    }
}
