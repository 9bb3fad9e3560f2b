/*
 * Stand-in for Google's ad SDK (play-services-ads, served by no registry here): the base of its
 * native ads, with the picture type that they hand out. The stand-in SDK fills no ad.
 */
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {
    /** A picture of an ad, by its address. */
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
