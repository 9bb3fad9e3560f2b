/*
 * ViewPager that changes private fields of the library class by reflection. At construction it
 * raises the minimum fling velocity to 80dp. If that field cannot be set, it sets the fling
 * distance to 5dp instead. setFixedScroller swaps in a FixedScroller so every page animation lasts
 * a fixed time.
 */
package com.talnero.base.widget.cyclic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.talnero.core.utils.ui.DensityUtils;

import java.lang.reflect.Field;

public class BaseViewPager extends ViewPager {

    public BaseViewPager(Context context) {
        this(context, null);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        try {
            Field field = ViewPager.class.getDeclaredField("mMinimumVelocity");
            field.setAccessible(true);
            field.set(this, DensityUtils.dpToPx(80.0F));
        } catch (Exception e) {
            // Runs only if the velocity field cannot be found or set; a failure here is ignored
            // and library defaults stay.
            try {
                Field field = ViewPager.class.getDeclaredField("mFlingDistance");
                field.setAccessible(true);
                field.set(this, DensityUtils.dpToPx(5.0F));
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * 修改ViewPager的滚动动画时间
     *
     * @param mDuration
     */
    public void setFixedScroller(int mDuration) {
        try {
            Field mScroller;
            FixedScroller mFscroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mFscroller = new FixedScroller(getContext(), mDuration);
            // Any reflection failure is ignored and the default scroller is kept.
            mScroller.set(this, mFscroller);
        } catch (Exception ignore) {
        }
    }
}
