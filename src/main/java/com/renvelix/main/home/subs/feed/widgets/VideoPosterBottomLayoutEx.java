/*
 * Supplies the resources that VideoPosterBottomLayout asks for through its overridable hooks.
 * These are its layout, like icons in default and selected states, an icon animation scale of
 * 1.25, and a share icon chosen by the target app's package name. Package names without a matching
 * icon map to 0.
 */
package com.renvelix.main.home.subs.feed.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.talnero.video.feed.holder.view.VideoPosterBottomLayout;

import video.watchit.R;

public class VideoPosterBottomLayoutEx extends VideoPosterBottomLayout {
    public VideoPosterBottomLayoutEx(Context context) {
        this(context, null);
    }

    public VideoPosterBottomLayoutEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPosterBottomLayoutEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wn;
    }

    /**
     * Matches exact package names only. For example, "com.whatsapp" gets its own drawable, while
     * any unlisted package returns 0.
     */
    @Override
    protected int getShareIconResId(String packageName) {
        if ("com.whatsapp".equals(packageName)) {
            return R.drawable.a1i;
        } else if ("jp.naver.line.android".equals(packageName)) {
            return R.drawable.a16;
        } else if ("com.facebook.katana".equals(packageName)) {
            return R.drawable.a10;
        } else if ("com.facebook.orca".equals(packageName)) {
            return R.drawable.a19;
        } else if ("com.instagram.android".equals(packageName)) {
            return R.drawable.a13;
        } else if ("com.twitter.android".equals(packageName)) {
            return R.drawable.a1e;
        } else if ("org.telegram.messenger".equals(packageName)) {
            return R.drawable.a1b;
        } else {
            return 0;
        }
    }

    @Override
    protected int getLikeDefaultResId() {
        return R.drawable.y5;
    }

    @Override
    protected float getIconAnimationScale() {
        return 1.25f;
    }

    @Override
    protected int getLikeSelectResId() {
        return R.drawable.y6;
    }
}
