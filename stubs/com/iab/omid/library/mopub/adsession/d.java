/*
 * Stand-in for the OM SDK's ad session context as the MoPub copy names it (the Open Measurement
 * SDK, which no registry serves): its verification script resources by vendor key, which
 * WebAdSession2 reads when its session is ready.
 */
package com.iab.omid.library.mopub.adsession;

import java.util.Collections;
import java.util.Map;

public final class d {
    private final Map<String, f> resources;

    public d(Map<String, f> resources) {
        this.resources = resources;
    }

    public Map<String, f> d() {
        return Collections.unmodifiableMap(resources);
    }
}
