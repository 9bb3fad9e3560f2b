/*
 * Captures an HTTP response from either an HttpURLConnection or an OkHttp Response as headers,
 * status code, status message and body text. The package-private constructors set the fields once,
 * and only getters expose them.
 */
package com.talnero.core.net;

import com.talnero.core.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class UrlResponse {

    private Map<String, List<String>> headers;
    private int statusCode;
    private String statusMessage;
    private String content;

    public String getContent() {
        return content;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @Override
    public String toString() {
        return "UrlResponse [statusCode=" + statusCode + ", statusMessage=" + statusMessage + ",content=" + content
                + "]";
    }

    /**
     * The status is read before the body, and an IOException from getResponseCode propagates. If
     * getInputStream fails, as HttpURLConnection does for error statuses such as 404, the error
     * stream is read instead. When that stream is null too, content stays null.
     */
    UrlResponse(HttpURLConnection oHttpConn) throws IOException {
        headers = oHttpConn.getHeaderFields();
        statusCode = oHttpConn.getResponseCode();
        statusMessage = oHttpConn.getResponseMessage();
        InputStream in = null;
        try {
            try {
                in = oHttpConn.getInputStream();
            } catch (IOException e) {
                in = oHttpConn.getErrorStream();
            }
            if (in != null) {
                content = Utils.readStream(in, true);
            }
        } finally {
            // Runs whether reading succeeded or threw, so the stream from either branch is closed.
            Utils.closeQuietly(in);
        }
    }

    /**
     * A missing body makes body() yield null, and the resulting NullPointerException becomes an
     * IOException, so callers see one failure type. string() reads the whole body into memory.
     */
    UrlResponse(Response response) throws IOException {
        headers = response.headers().toMultimap();
        statusCode = response.code();
        statusMessage = response.message();
        try {
            content = response.body().string();
        } catch (NullPointerException e) {
            throw new IOException("response body is null");
        }
    }
}
