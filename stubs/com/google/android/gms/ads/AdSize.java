/*
 * Stand-in for Google's ad SDK (play-services-ads, served by no registry here): a banner's size in
 * dp. The stand-in SDK fills no banner.
 */
package com.google.android.gms.ads;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
