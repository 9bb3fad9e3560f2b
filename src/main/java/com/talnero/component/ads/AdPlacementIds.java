package com.talnero.component.ads;

/**
 * Layer ids that the app checks itself.
 */
public class AdPlacementIds {
    /** The splash layer, whose cached ad decides whether the splash waits for an ad. */
    public static final String checkedAdId = "ad:layer_p_wsplash";
}
