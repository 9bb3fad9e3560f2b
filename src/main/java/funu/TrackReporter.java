package funu;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talnero.ads.sharemob.TrackType;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fires an ad's tracking URLs: each one is requested once, off the main thread, and its answer
 * is only logged.
 */
public class TrackReporter {
    private static final String TAG = "AD.TrackReporter";

    /** Fires a transfer's tracking urls, the transfer (from, to) named in the log lines. */
    public static void report(String from, String to, TrackType type, List<String> urls) {
        report(urls, type, from + "->" + to);
    }

    public static void report(List<String> urls, TrackType type, String adId) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            Request request;
            try {
                request = new Request.Builder().url(url).get().build();
            } catch (IllegalArgumentException e) {
                AppLogger.debug(TAG, type + " track url not valid: " + url);
                continue;
            }
            OkHttpClientHolder.getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    AppLogger.debug(TAG, type + " track failed, ad " + adId + ": " + e.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    AppLogger.debug(TAG, type + " tracked, ad " + adId + ": " + response.code());
                    response.close();
                }
            });
        }
    }
}
