/*
 * Stand-in for the Open Measurement SDK's ad events (not served): an impression is accepted
 * once, while its session runs.
 */
package com.iab.omid.library.ushareit.adsession;

public class AdEvents {
    private final AdSession adSession;
    private boolean impressed;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        return new AdEvents(adSession);
    }

    public void impressionOccurred() {
        adSession.checkRunning();
        if (impressed) {
            throw new IllegalStateException("Impression already occurred");
        }
        impressed = true;
    }
}
