/*
 * Stand-in for the OM SDK's ad session as the MoPub copy names it (the Open Measurement SDK,
 * which no registry serves; ad measurement is not rebuilt): the session that WebAdSession2 is
 * told is ready. Nothing is measured or sent.
 */
package com.iab.omid.library.mopub.adsession;

public class g {
}
