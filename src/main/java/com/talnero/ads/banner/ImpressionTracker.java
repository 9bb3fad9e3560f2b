package com.talnero.ads.banner;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a banner's view before each draw and tells its listener once, the first time at least
 * half of the banner is on screen. The banner's size is the one set on its controller, or the
 * view's own where none is set (Integer.MIN_VALUE).
 */
public class ImpressionTracker {
    /** Told when the banner is first seen. */
    public interface OnVisibilityChangedListener {
        void onVisibilityChanged();
    }

    private final View view;
    private final int width;
    private final int height;
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new PreDrawListener(this);
    private OnVisibilityChangedListener visibilityListener;
    private boolean seen;

    public ImpressionTracker(Context context, BannerAdListener listener, View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    public void setVisibilityListener(OnVisibilityChangedListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    void checkVisibility() {
        if (seen || visibilityListener == null || !isVisible()) {
            return;
        }
        seen = true;
        destroy();
        visibilityListener.onVisibilityChanged();
    }

    private boolean isVisible() {
        Rect rect = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long w = width == Integer.MIN_VALUE ? view.getWidth() : width;
        long h = height == Integer.MIN_VALUE ? view.getHeight() : height;
        return w > 0 && h > 0 && 2L * rect.width() * rect.height() >= w * h;
    }

    public void destroy() {
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(preDrawListener);
        }
    }
}
