/*
 * Base for download progress listeners that ignores service disconnection, so subclasses need not
 * handle it.
 */
package com.talnero.ads.download;

import funu.DownloadListener3;

public abstract class DLServiceListenerAdapter implements DownloadListener3.DownloadProgressListener {

    @Override
    public void onDLServiceDisconnected() {
        // ignored
    }

}
