package funu;

import android.webkit.WebView;

/**
 * Once a page finishes loading, asks the sink to run the JS_DL function with downloadArgs as its
 * argument text.
 */
class WebViewJsCallback implements PageLoadListener {
    final ComponentOwner owner;
    final ActionSink sink;
    final String downloadArgs;

    WebViewJsCallback(ComponentOwner owner, ActionSink sink, String downloadArgs) {
        this.owner = owner;
        this.sink = sink;
        this.downloadArgs = downloadArgs;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // downloadArgs is joined into the script as raw text, so it must already be valid
        // JavaScript argument syntax; webView and url are not used.
        this.sink.loadUrl("javascript:JS_DL(" + this.downloadArgs + ")");
    }
}
