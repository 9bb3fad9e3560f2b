/*
 * Passes the proxy's preload-finished callback straight to PreloadManager.onPreloadFinished, which
 * does the work on the executor.
 */
package com.calvetix.player.preload;

import com.talnero.player.localproxy.PreloadEventManager;

class PreloadEventBridge implements PreloadEventManager.ProxyDebugListener {
    final PreloadManager owner;

    PreloadEventBridge(PreloadManager owner) {
        this.owner = owner;
    }

    @Override
    public void onPreloadFinished(String url, long bytes, String error) {
        owner.onPreloadFinished(url, bytes, error);
    }
}
