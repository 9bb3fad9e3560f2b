package com.talnero.ads.download;

/**
 * The steps of one download, under its hidden name: a(url, path) its start, a(url, path, total,
 * sofar) its progress, b its end, c its failure.
 */
public interface a {
    void a(String url, String filePath);

    void b(String url, String filePath);

    void c(String url, String filePath);

    void a(String url, String filePath, long total, long sofar);
}
