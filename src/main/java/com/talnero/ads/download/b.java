package com.talnero.ads.download;

/**
 * Hears the final URL that a download's link led to, under its hidden name: stat 1 when it was
 * resolved (see {@link DownloadListener}, the same answer under its plain name).
 */
public interface b {
    void a(int stat, String url);
}
