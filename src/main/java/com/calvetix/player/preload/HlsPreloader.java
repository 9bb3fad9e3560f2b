package com.calvetix.player.preload;

import android.net.Uri;

import com.talnero.player.localproxy.ProxyManager;

import funu.OnlineDataSource;

/**
 * Preloads an HLS stream: reads its playlist and fetches the start of the first segment it lists.
 */
class HlsPreloader extends HttpPreloader {
    HlsPreloader(OnlineDataSource request, ProxyManager proxy) {
        super(request, proxy);
    }

    @Override
    public void start() throws Exception {
        String segment = null;
        for (String line : proxy.fetchText(request.getUrl()).split("\n")) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                segment = line;
                break;
            }
        }
        if (segment == null) {
            throw new IllegalStateException("playlist lists no segment: " + request.getUrl());
        }
        String segmentUrl = Uri.parse(segment).isAbsolute() ? segment
                : segment.startsWith("/")
                ? Uri.parse(request.getUrl()).getScheme() + "://" + Uri.parse(request.getUrl()).getEncodedAuthority() + segment
                : request.getUrl().substring(0, request.getUrl().lastIndexOf('/') + 1) + segment;
        proxy.preload(request.getUrl(), segmentUrl, keyOf(request), request.getPosition(), cancelled);
    }
}
