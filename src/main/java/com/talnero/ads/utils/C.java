package com.talnero.ads.utils;

import com.talnero.core.utils.ui.DensityUtils;

/**
 * The ads' size conversion under the first commit's short name: a(dp) is the size in pixels.
 */
public class C {

    public static int a(float dp) {
        return DensityUtils.dpToPx(dp);
    }
}
