package com.talnero.ads.net.http;

import android.text.TextUtils;
import android.net.Uri;

import funu.AppLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The ads' plain HTTP requests: a GET with query parameters, or a POST of a body, each with its
 * headers and timeouts; the answer's code and body, or null when the server can't be reached.
 */
public class HttpClient {
    private static final String TAG = "AD.HttpClient";

    public static HttpResponse request(String tag, String url, Map<String, String> params, Map<String, String> headers, int connectTimeout, int readTimeout) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return send(tag, builder.build().toString(), headers, null, connectTimeout, readTimeout);
    }

    public static HttpResponse request(String tag, String url, Map<String, String> headers, byte[] body, int connectTimeout, int readTimeout) {
        return send(tag, url, headers, body, connectTimeout, readTimeout);
    }

    private static HttpResponse send(String tag, String url, Map<String, String> headers, byte[] body, int connectTimeout, int readTimeout) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (!TextUtils.isEmpty(header.getValue())) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return new HttpResponse(code, in == null ? "" : read(in));
        } catch (IOException e) {
            AppLogger.debug(TAG, tag + " request failed: " + url + ", " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
