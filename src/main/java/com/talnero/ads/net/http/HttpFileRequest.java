package com.talnero.ads.net.http;

import com.talnero.core.io.sfile.SFile;

/**
 * A download of a whole file at a URL into a local file.
 */
public class HttpFileRequest extends HttpRequest {

    public HttpFileRequest(String url, SFile file, boolean resume, boolean partial) {
        super(url, file, resume, partial);
    }
}
