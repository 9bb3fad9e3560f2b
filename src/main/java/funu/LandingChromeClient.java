/*
 * Chrome client for the landing web view that, after the default handling, only logs page-load
 * progress from 0 to 100.
 */
package funu;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LandingChromeClient extends WebChromeClient {

    final AdLoadListener listener;

    LandingChromeClient(AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        AppLogger.d("AD.AdsHonor.LF", "LandingWebView onProgressChanged() " + progress);
    }

}
