package funu;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A web page shown in an activity that page actions act on: it loads URLs (and scripts) into the
 * page's web view and shows the page's fragment in the given container.
 */
public class ActionSink {
    Activity activity;
    private final WebView webView;
    private final Fragment fragment;
    private final int containerId;

    public ActionSink(Activity activity, WebView webView, Fragment fragment, int containerId) {
        this.activity = activity;
        this.webView = webView;
        this.fragment = fragment;
        this.containerId = containerId;
    }

    public void showFragment() {
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment).commitAllowingStateLoss();
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
