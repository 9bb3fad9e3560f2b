package com.talnero.ads.utils;

import com.talnero.core.utils.ui.DensityUtils;

/**
 * The ads' dp conversions: the core's DensityUtils (dipToPx), and toDp, the pixels of a size in dp.
 */
public class Dimens extends DensityUtils {
    public static int toDp(float dp) {
        return dpToPx(dp);
    }
}
