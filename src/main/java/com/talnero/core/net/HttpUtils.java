package com.talnero.core.net;

import com.talnero.core.io.sfile.SFile;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Plain HTTP calls that answer with the whole reply (UrlResponse).
 */
public class HttpUtils {

    /**
     * Posts the params as a multipart form: an SFile value is sent as a file part under its own
     * name, any other value as text.
     */
    public static UrlResponse upload(String url, Map<String, Object> params, int connectTimeout, int readTimeout)
            throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof SFile) {
                SFile file = (SFile) value;
                body.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.toFile()));
            } else {
                body.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        return post(url, body.build(), connectTimeout, readTimeout);
    }

    /** Posts the params as a URL-encoded form. */
    public static UrlResponse post(String url, Map<String, String> params, int connectTimeout, int readTimeout)
            throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return post(url, body.build(), connectTimeout, readTimeout);
    }

    private static UrlResponse post(String url, RequestBody form, int connectTimeout, int readTimeout)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", form.contentType().toString());
            try (BufferedSink sink = Okio.buffer(Okio.sink(connection.getOutputStream()))) {
                form.writeTo(sink);
            }
            return new UrlResponse(connection);
        } finally {
            connection.disconnect();
        }
    }
}
