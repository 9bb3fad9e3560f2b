/*
 * Wraps one AdDownloadReporter.sendAppItem call as a Runnable, passing the AppItem and package
 * name through unchanged.
 */
package com.talnero.component.ads.download;

import com.talnero.content.item.AppItem;

final class SendAppItemTask implements Runnable {

    final AppItem item;

    final String packageName;

    SendAppItemTask(AppItem item, String packageName) {
        this.item = item;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        AdDownloadReporter.sendAppItem(item, packageName);
    }
}
