/*
 * Stand-in for the OM SDK's verification script resource as the MoPub copy names it (the Open
 * Measurement SDK, which no registry serves): the URL of one verification script, as
 * WebAdSession2 reads it.
 */
package com.iab.omid.library.mopub.adsession;

import java.net.URL;

public final class f {
    private final URL url;

    public f(URL url) {
        this.url = url;
    }

    public URL a() {
        return url;
    }
}
