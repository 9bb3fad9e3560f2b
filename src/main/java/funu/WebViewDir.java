package funu;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.talnero.core.lang.AppContext;

/**
 * WebView's data directory per process: from Android 9 two processes may not share one, so every
 * process but the main one gets its own suffix.
 */
public class WebViewDir {
    public static final WebViewDir INSTANCE = new WebViewDir();

    /**
     * Sets the suffix for a process other than the main one; returns the process name.
     */
    public String configure(Context context, String processName) {
        if (Build.VERSION.SDK_INT >= 28 && !TextUtils.isEmpty(processName)
                && !TextUtils.equals(processName, context.getPackageName())) {
            try {
                WebView.setDataDirectorySuffix(processName.replace(':', '_'));
            } catch (IllegalStateException e) {
                // A WebView was already created in this process; it keeps its directory.
            }
        }
        return processName;
    }

    /**
     * Reads the WebView's user agent in the background at launch, so that it is cached before a
     * page or an ad request needs it.
     */
    public void init() {
        new UserAgentLoader().load(AppContext.getContext());
    }

    /**
     * Whether the status bar can be drawn over (translucent status bar, API 19 and above).
     */
    public static boolean isStatusBarTintSupported() {
        return Build.VERSION.SDK_INT >= 19;
    }
}
