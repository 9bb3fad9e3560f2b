/*
 * Stand-in for the OM SDK's verification script resource (the Open Measurement SDK, copied into
 * an ad network's library), which no registry serves: the URL of one verification script that a
 * measurement session loads into its web view.
 */
package com.iab.omid.library.mintegral.adsession;

import java.net.URL;

public final class VerificationScriptResource {
    private final URL url;

    public VerificationScriptResource(URL url) {
        this.url = url;
    }

    public URL getResourceUrl() {
        return url;
    }
}
