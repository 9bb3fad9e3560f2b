package com.talnero.ads.net.http;

/**
 * A server's answer to an {@link HttpClient} request: its status code and body text.
 */
public class HttpResponse {
    private final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
