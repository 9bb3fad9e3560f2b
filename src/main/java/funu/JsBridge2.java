/*
 * Methods that page JavaScript can call through @JavascriptInterface. syncInvoke passes module,
 * action and parameter strings to a DownloadConfig and returns its string result on the calling
 * thread. asyncInvoke posts the same request, with a call id, to a Handler. getGAID returns the
 * advertising ID.
 */
package funu;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class JsBridge2 {
    StringPairCallback callback;
    DownloadConfig invoker;
    private Context context;

    public JsBridge2(final Context context, final StringPairCallback callback) {
        invoker = new DownloadConfig(context);
        this.callback = callback;
        this.context = context;
    }

    /**
     * A Handler made without a Looper binds to the looper of the thread that builds this object,
     * so construction must happen on a thread that has one.
     */
    private final Handler mainHandler = new Handler();

    @JavascriptInterface
    public String syncInvoke(String moduleName, String actionName, String paramString) {
        return invoker.invoke(moduleName, actionName, null, paramString, callback);
    }

    @JavascriptInterface
    public void asyncInvoke(String moduleName, String actionName, String paramString, String callId) {
        // Interface methods run on a WebView background thread; posting moves the work onto the
        // handler's thread and returns to JavaScript at once.
        mainHandler.post(new ReportRunnable(this, moduleName, actionName, callId, paramString));
    }

    @JavascriptInterface
    public String getGAID() {
        try {
            // If Play services are missing or need repair, or an I/O error occurs, the method
            // returns an empty string.
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
        }
        return "";
    }
}
