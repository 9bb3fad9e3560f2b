/*
 * Shrinks pages vertically as they move off center: position is clamped to -1..1, and scaleY runs
 * from 1.0 at the center down to 0.95 at ±1, so position 0.5 gives 0.5 * 0.05 + 0.95 = 0.975.
 */
package com.talnero.video.feed.holder.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PagerScanTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1.f) {
            position = -1.f;
        } else if (position > 1.f) {
            position = 1.0f;
        }
        float tempScale = position < 0 ? 1 + position : 1 - position;
        float finalScale = tempScale * 0.05f + 0.95f;
        if (!Float.isNaN(finalScale)) {
            page.setScaleY(finalScale);
        }
    }
}
