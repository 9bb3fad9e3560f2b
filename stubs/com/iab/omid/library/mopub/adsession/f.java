/*
 * Stand-in for the OM SDK's verification script resource as the MoPub copy names it (the Open
 * Measurement SDK, which no registry serves): the URL of one verification script, as
 * WebAdSession2 reads it; the same as the Mintegral copy's f.
 */
package com.iab.omid.library.mopub.adsession;

import java.net.URL;

public final class f extends com.iab.omid.library.mintegral.adsession.f {
    public f(URL url) {
        super(url);
    }
}
