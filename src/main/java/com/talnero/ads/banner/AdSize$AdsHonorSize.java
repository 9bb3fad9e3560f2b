/*
 * Banner height choices, each holding an int: 50 and 250 are fixed heights, and -1 means match the
 * view.
 */
package com.talnero.ads.banner;

public enum AdSize$AdsHonorSize implements AdSizeSpec {
    MATCH_VIEW(-1), HEIGHT_50(50), HEIGHT_250(250);

    private final int mSizeInt;

    AdSize$AdsHonorSize(int sizeInt) {
        this.mSizeInt = sizeInt;
    }

    public int toInt() {
        return this.mSizeInt;
    }

    /**
     * Only 50 and 250 map to fixed sizes; any other height, including -1 or 0, gives MATCH_VIEW.
     */
    public static AdSize$AdsHonorSize valueOf(int height) {
        switch (height) {
            case 250:
                return HEIGHT_250;
            case 50:
                return HEIGHT_50;
            default:
                return MATCH_VIEW;
        }
    }

}
