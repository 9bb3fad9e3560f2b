/*
 * Stand-in for the OM SDK's friendly obstruction purpose as the MoPub copy names it (the Open
 * Measurement SDK, which no registry serves; ad measurement is not rebuilt): why a view may
 * cover the ad, as ObstructionInfo keeps it.
 */
package com.iab.omid.library.mopub.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
