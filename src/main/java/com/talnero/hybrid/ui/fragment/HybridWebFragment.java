package com.talnero.hybrid.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.talnero.hybrid.service.ServiceBridge;
import com.talnero.hybrid.ui.HybridWebView;

import funu.HybridCallback;
import funu.JsBridge;
import funu.TaskManager2;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The web page of a hybrid screen: a web view with JavaScript on that loads the page's URL and
 * keeps the links it follows inside itself. Its JS reaches the app's actions through the JsBridge
 * named "hybrid" (at the page's level, with the hybrid service bound for the actions that the
 * page's registry lacks); an asynchronous answer calls the page's function named by the call's id.
 * A file that the page downloads goes to the app's downloads through the service (TaskManager2).
 */
public class HybridWebFragment extends Fragment {
    private static final String KEY_URL = "url";
    private static final String KEY_LEVEL = "level";
    public static final String BRIDGE_NAME = "hybrid";
    private WebView webView;
    private ServiceBridge serviceBridge;
    private JsBridge jsBridge;

    public static HybridWebFragment newInstance(String url, int level) {
        HybridWebFragment fragment = new HybridWebFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putInt(KEY_LEVEL, level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new HybridWebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        serviceBridge = new ServiceBridge(requireContext().getApplicationContext());
        serviceBridge.bindService();
        webView.setDownloadListener(new TaskManager2(requireActivity(), serviceBridge));
        int level = getArguments() == null ? Integer.MIN_VALUE : getArguments().getInt(KEY_LEVEL, Integer.MIN_VALUE);
        jsBridge = new JsBridge(requireActivity(), level, serviceBridge, new PageCallback(webView), new HashMap<>());
        webView.addJavascriptInterface(jsBridge, BRIDGE_NAME);
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else if (getArguments() != null) {
            webView.loadUrl(getArguments().getString(KEY_URL));
        }
        return webView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        jsBridge.release();
        serviceBridge.unbindService();
        webView.destroy();
        webView = null;
    }

    public WebView getHybridWebView() {
        return webView;
    }

    /** Closes the page's screen. */
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Calls the page's function named by the call's id with the answer, on the page's thread. */
    static class PageCallback implements HybridCallback {
        private final WebView webView;

        PageCallback(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void onResult(String callId, String result) {
            final String script = callId + "(" + JSONObject.quote(result) + ")";
            webView.post(() -> webView.evaluateJavascript(script, null));
        }
    }
}
