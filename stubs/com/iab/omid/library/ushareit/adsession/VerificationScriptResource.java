/*
 * Stand-in for the OM SDK's verification script resource as the ushareit copy names it (the Open
 * Measurement SDK, which no registry serves): the URL of one verification script, as
 * WebAdSession reads it.
 */
package com.iab.omid.library.ushareit.adsession;

import java.net.URL;

public final class VerificationScriptResource {
    private final URL resourceUrl;

    public VerificationScriptResource(URL resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public URL getResourceUrl() {
        return resourceUrl;
    }
}
