/*
 * Stand-in for the Open Measurement SDK's video position (not served): where a video ad plays.
 */
package com.iab.omid.library.ushareit.adsession.video;

public enum Position {
    PREROLL,
    MIDROLL,
    POSTROLL,
    STANDALONE
}
