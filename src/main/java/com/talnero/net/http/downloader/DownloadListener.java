package com.talnero.net.http.downloader;

import com.talnero.ads.net.http.HttpRequest;

/**
 * Hears a ranged download's start, progress and result, by URL: the HTTP download's listener
 * ({@link HttpRequest.Listener}) under the name that the range tasks use.
 */
public interface DownloadListener extends HttpRequest.Listener {
}
