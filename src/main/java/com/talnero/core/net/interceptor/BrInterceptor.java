package com.talnero.core.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import org.brotli.dec.BrotliInputStream;

/**
 * Asks for Brotli ("br") or gzip compressed answers and hands on the answer's body decoded. A
 * request that names its own Accept-Encoding is left as it is.
 */
public class BrInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Accept-Encoding") != null) {
            return chain.proceed(request);
        }
        return decode(chain.proceed(request.newBuilder().header("Accept-Encoding", "br,gzip").build()));
    }

    private static Response decode(Response response) throws IOException {
        ResponseBody body = response.body();
        String encoding = response.header("Content-Encoding");
        if (body == null || encoding == null) {
            return response;
        }
        BufferedSource source;
        if ("br".equalsIgnoreCase(encoding)) {
            source = Okio.buffer(Okio.source(new BrotliInputStream(body.source().inputStream())));
        } else if ("gzip".equalsIgnoreCase(encoding)) {
            source = Okio.buffer(new GzipSource(body.source()));
        } else {
            return response;
        }
        return response.newBuilder()
                .removeHeader("Content-Encoding")
                .removeHeader("Content-Length")
                .body(ResponseBody.create(body.contentType(), -1, source))
                .build();
    }
}
