package funu;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Posts one stats record as JSON to a report url; the portal names the caller. A failed post or
 * an answer other than 200 throws.
 */
public class AnalyticsReporter {
    public static void postJson(Context context, String portal, String url, JSONObject record) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(record.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException(portal + " report answered " + code);
            }
        } finally {
            connection.disconnect();
        }
    }

    public static void upload(Context context, String portal, String url, JSONObject record) throws IOException {
        postJson(context, portal, url, record);
    }
}
