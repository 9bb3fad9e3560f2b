package funu;

import android.text.TextUtils;

import com.talnero.ads.sharemob.TrackType;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests one tracking URL on the calling thread, as the given user agent and with the given
 * referrer, and tells whether the server took it.
 */
public class UrlTracker {
    private static final String TAG = "AD.UrlTracker";

    /** True when the URL answered with a success or a redirect. */
    public static boolean track(String url, String userAgent, TrackType type, String referrer) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Request.Builder builder = new Request.Builder().url(url).get();
            if (!TextUtils.isEmpty(userAgent)) {
                builder.header("User-Agent", userAgent);
            }
            if (!TextUtils.isEmpty(referrer)) {
                builder.header("Referer", referrer);
            }
            try (Response response = OkHttpClientHolder.getClient().newCall(builder.build()).execute()) {
                AppLogger.debug(TAG, type + " tracked " + url + ": " + response.code());
                return response.code() < 400;
            }
        } catch (Exception e) {
            AppLogger.debug(TAG, type + " track failed " + url + ": " + e.getMessage());
            return false;
        }
    }
}
