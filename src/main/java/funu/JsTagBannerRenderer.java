package funu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnero.ads.banner.AdRenderCallback;
import com.talnero.ads.banner.AdSize$AdsHonorSize;
import com.talnero.ads.banner.BannerAdListener;
import com.talnero.ads.sharemob.AdError;
import com.talnero.ads.sharemob.BaseAd;

/**
 * The JS-tag banner: the ad's script tag run in a web view. The view is ready once the tag's page
 * has loaded; a link that the tag opens is the ad's click and opens outside the app.
 */
public class JsTagBannerRenderer implements BannerRenderer {
    @Override
    public void render(Context context, AdSize$AdsHonorSize adSize, BannerAdListener listener, BaseAd ad, AdRenderCallback callback) {
        String tag = ad.getAdshonorData().getCreativeData().getJsTag();
        if (TextUtils.isEmpty(tag)) {
            callback.onRenderFailed(AdError.INTERNAL_ERROR);
            return;
        }
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        CreativeType1Renderer.size(webView, adSize);
        webView.setWebViewClient(new WebViewClient() {
            private boolean ready;

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!ready) {
                    ready = true;
                    callback.onViewReady(view);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ad.performClick();
                callback.onRendered();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    AppLogger.debug("AD.JsTagBanner", "no activity for " + url);
                }
                return true;
            }
        });
        webView.loadDataWithBaseURL(null, tag, "text/html", "utf-8", null);
    }
}
