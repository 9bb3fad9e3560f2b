/*
 * When run, reports download error 2002 to the owner's ad listener if the ad view's download has
 * not completed by then.
 */
package funu;

import com.talnero.ads.sharemob.AdError;

class DownloadTimeoutTask implements Runnable {
    final VastAdOwner owner;

    DownloadTimeoutTask(VastAdOwner VastAdOwner) {
        owner = VastAdOwner;
    }

    @Override
    public void run() {
        if (!owner.adView.downloadCompleted) {
            owner.adView.adListener.onAdError(new AdError(2002, "downloadError"));
        }
    }
}
