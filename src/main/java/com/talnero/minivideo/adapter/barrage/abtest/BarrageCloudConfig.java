/*
 * Reads three barrage tuning values from remote config through ConfigHelper, each on first use,
 * and keeps them in static fields for the rest of the process. The fallbacks are speed 50,
 * portrait speed 3000 and like count 1.
 */
package com.talnero.minivideo.adapter.barrage.abtest;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

public class BarrageCloudConfig {

    private static volatile Integer barrageSpeed;

    private static volatile Integer portraitBarrageSpeed;

    private static volatile Integer barrageLikeCount;

    public enum Style {A, B, C}

    public static int getBarrageSpeed() {
        // Null means the value has not been read yet. Once it is set, later config changes are not
        // picked up.
        if (barrageSpeed == null) {
            barrageSpeed = ConfigHelper.getInt(AppContext.getContext(), "barrage_speed", 50);
        }
        return barrageSpeed;
    }

    public static int getBarrageLikeCount() {
        if (barrageLikeCount == null) {
            barrageLikeCount = ConfigHelper.getInt(AppContext.getContext(), "barrage_like_count", 1);
        }
        return barrageLikeCount;
    }

    public static int getPortraitBarrageSpeed() {
        if (portraitBarrageSpeed == null) {
            portraitBarrageSpeed = ConfigHelper.getInt(AppContext.getContext(), "portrait_barrage_speed", 3000);
        }
        return portraitBarrageSpeed;
    }
}
