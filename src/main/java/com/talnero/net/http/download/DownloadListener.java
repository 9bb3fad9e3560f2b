package com.talnero.net.http.download;

import com.talnero.ads.net.http.HttpRequest;

/**
 * Hears one download's start, progress and result, keyed by its id: the HTTP download's listener
 * ({@link HttpRequest.Listener}) under the name that the download tasks use.
 */
public interface DownloadListener extends HttpRequest.Listener {
}
