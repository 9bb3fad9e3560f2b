/*
 * Stand-in for the ad server's placement request (the content that the app's own ad network
 * serves for a placement id), which is not rebuilt: ad services answer "no fill", so each load
 * gives a placement with no content.
 */
package com.talnero.ads.sharemob.internal.placement;

import android.content.Context;

import funu.AppLogger;

public class PlacementRequest {
    private final String placementId;

    public PlacementRequest(Context context, String placementId) {
        this.placementId = placementId;
    }

    public Placement load() {
        AppLogger.debug("AD.PlacementRequest", "no fill for placement " + placementId);
        return new Placement("");
    }

    /** A loaded placement: the content that the ad server gave for it. */
    public static class Placement {
        private final String content;

        Placement(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
