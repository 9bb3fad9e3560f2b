/*
 * When run, checks a hybrid page's load progress. If it sits between 1 and 59, it stops loading
 * and reports error -1, unless the page already reported success or its URL is an activity URL.
 */
package funu;

import android.text.TextUtils;

import com.talnero.core.Logger;

class ProgressWatchdog implements Runnable {
    final HybridWebClient owner;

    ProgressWatchdog(HybridWebClient outerIn) {
        owner = outerIn;
    }

    @Override
    public void run() {
        int progress = owner.webView.getProgress();
        // The page is still stuck early in loading: treat it as a load error.
        if (progress > 0 && progress < 60) {
            Logger.debug("Hybrid", "onPageStarted < OUT_PROGRESS mHandler = " + owner.handler.hashCode());
            if (!TextUtils.equals("success", owner.webView.loadState) && !UrlUtils.isActivityUrl(owner.webView.pageUrl)) {
                owner.stopLoading();
                owner.onLoadError(-1);
            }
        }
    }
}
