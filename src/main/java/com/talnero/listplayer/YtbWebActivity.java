package com.talnero.listplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/** The web player page: a video's page at its URL, in a web view. */
public class YtbWebActivity extends Activity {
    private static final String EXTRA_URL = "url";

    public static Intent getWatchIntent(Context context, String url) {
        return new Intent(context, YtbWebActivity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
