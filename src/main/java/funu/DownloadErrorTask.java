/*
 * Reports download error 2002 to the ad listener, but only while the ad load has not finished, so
 * a late failure is dropped.
 */
package funu;

import com.talnero.ads.sharemob.AdError;

class DownloadErrorTask implements Runnable {
    final VastResponseHandler owner;

    DownloadErrorTask(VastResponseHandler vastResponseHandler) {
        this.owner = vastResponseHandler;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!this.owner.adLoader.loadFinished) {
            this.owner.adLoader.adListener.onAdError(new AdError(2002, "downloadError"));
        }
    }
}
