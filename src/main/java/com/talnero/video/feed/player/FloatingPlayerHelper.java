/*
 * Keeps a content view floating over a scrolling view so that it tracks an anchor view's position
 * on screen. createFloatingView wraps the content in a FloatingContainerLayout, optionally adding
 * four corner images, and inserts it behind the container's other children. setAnchorView sizes
 * the content to the anchor, and attach registers a pre-draw listener so updateLayout runs before
 * each frame. updateLayout lays the content over the anchor and clips it to the visible area. When
 * the anchor leaves that area it collapses the content and calls Callback.onHidden; detach and
 * release undo this setup.
 */
package com.talnero.video.feed.player;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnero.video.feed.FloatingContainerLayout;

import video.watchit.R;

public class FloatingPlayerHelper {

    private View scrollView;
    private View contentView;
    private ViewGroup parentGroup;

    private View anchorView;
    private int anchorWidth;
    private int anchorHeight;
    /**
     * Reused buffer for the anchor's window coordinates, refilled on every pre-draw pass.
     */
    private int[] anchorLocation = new int[2];
    /**
     * Anchor bounds in floating-container coordinates, clamped to the visible width and height;
     * all zeros while hidden or reset.
     */
    private Rect clipRect = new Rect();
    /**
     * Holds the clip rect as it was before the latest updateLayout pass overwrote it.
     */
    private Rect previousClipRect = new Rect();
    private Rect scrollVisibleRect = new Rect();

    private boolean fullWidthMode = false;

    private Callback callback;
    private FloatingContainerLayout floatingContainer;

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new PreDrawListener(
            this);

    /**
     * Runs before each draw while attached, and returns early until a callback, scroll view,
     * anchor and content are set and the content is shown.
     */
    final void updateLayout() {
        if (this.callback == null) {
            return;
        }

        if ((this.scrollView == null) || (this.anchorView == null)) {
            return;
        }

        if (this.contentView == null) {
            return;
        }

        if (!contentView.isShown()) {
            return;
        }

        this.anchorView.getLocationInWindow(this.anchorLocation);
        this.scrollView.getGlobalVisibleRect(this.scrollVisibleRect);
        // In full-width mode the container spans from x 0 to the visible width; otherwise it
        // covers exactly the scroll view's visible rect.
        if (fullWidthMode) {
            this.floatingContainer.layout(0, this.scrollVisibleRect.top, this
                    .scrollVisibleRect.width(), this.scrollVisibleRect.bottom);
        } else {
            this.floatingContainer.layout(this.scrollVisibleRect.left, this
                    .scrollVisibleRect.top, this.scrollVisibleRect.right, this
                    .scrollVisibleRect.bottom);
        }

        // Subtracting the visible rect's origin turns window coordinates into the container's
        // local coordinates. Example: anchor at window y 900 with visible top 200 gives t = 700.
        int l = this.anchorLocation[0] - this.scrollVisibleRect.left;
        int t = this.anchorLocation[1] - this.scrollVisibleRect.top;
        int r = l + this.anchorView.getWidth();
        int b = t + this.anchorView.getHeight();

        int width = this.scrollVisibleRect.right - this.scrollVisibleRect
                .left;
        int height = this.scrollVisibleRect.bottom - this
                .scrollVisibleRect.top;

        // Anchor scrolled fully out of the visible area: collapse and notify.
        if (((b < 0) || (b > height)) && ((t < 0) || (t > height))) {
            this.contentView.layout(0, 0, 0, 0);
            copyClipRect();
            clearRect(this.clipRect);
            this.callback.onHidden();
            return;
        }

        // The content is laid out at the unclamped anchor bounds and may extend past the
        // container; only clipRect is clamped.
        this.contentView.layout(l, t, r, b);

        // Saves the old clip before the clamping below overwrites clipRect.
        copyClipRect();

        if (l <= 0) {
            l = 0;
        }

        if (t <= 0) {
            t = 0;
        }

        if (r >= width) {
            r = width;
        }

        if (b >= height) {
            b = height;
        }

        this.clipRect.left = l;
        this.clipRect.top = t;
        this.clipRect.right = r;
        this.clipRect.bottom = b;
        return;
    }

    private void resetRects() {
        clearRect(this.clipRect);
        clearRect(this.previousClipRect);
    }

    private void copyClipRect() {
        this.previousClipRect.top = this.clipRect.top;
        this.previousClipRect.left = this.clipRect.left;
        this.previousClipRect.right = this.clipRect.right;
        this.previousClipRect.bottom = this.clipRect.bottom;
    }

    /**
     * Only has an effect after createFloatingView has set the scroll view. Call it after
     * setAnchorView, because setAnchorView removes the listener again.
     */
    public void attach() {
        if (this.scrollView != null) {
            this.scrollView.getViewTreeObserver().addOnPreDrawListener(this
                    .preDrawListener);
        }
    }

    /**
     * Clearing the anchor makes updateLayout return early until a new anchor is set.
     */
    public void detach() {
        this.anchorView = null;

        resetRects();

        if (this.scrollView != null) {
            this.scrollView.getViewTreeObserver().removeOnPreDrawListener(this
                    .preDrawListener);
        }
    }

    /**
     * Returns the corner-decorated wrapper only when hasCorner is true. It returns null when
     * hasCorner is false or when any argument is null, and in the null-argument case no state
     * changes.
     */
    public View createFloatingView(Context context, ViewGroup container, View
            scrollView, View contentView, boolean hasCorner, boolean
                                           fullWidth) {
        FrameLayout childContainer = null;

        if ((context == null) || (container == null) || (scrollView == null)
                || (contentView == null)) {
            return childContainer;
        }

        this.floatingContainer = new FloatingContainerLayout(context);
        this.floatingContainer.setScrollView(scrollView);
        this.fullWidthMode = fullWidth;

        this.parentGroup = container;
        this.scrollView = scrollView;

        // The content fills the wrapper, and four corner images are overlaid at its corners
        // through FrameLayout gravity.
        if (hasCorner) {
            childContainer = new FrameLayout(context);
            childContainer.addView(contentView, new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));

            ImageView topLeft = new ImageView(context);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.TOP | Gravity.LEFT;
            topLeft.setLayoutParams(params1);
            topLeft.setImageResource(R.drawable.a5z);
            childContainer.addView(topLeft);

            ImageView bottomLeft = new ImageView(context);
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.BOTTOM | Gravity.LEFT;
            bottomLeft.setLayoutParams(params2);
            bottomLeft.setImageResource(R.drawable.a5y);
            childContainer.addView(bottomLeft);

            ImageView topRight = new ImageView(context);
            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            params3.gravity = Gravity.TOP | Gravity.RIGHT;
            topRight.setLayoutParams(params3);
            topRight.setImageResource(R.drawable.a61);
            childContainer.addView(topRight);

            ImageView bottomRight = new ImageView(context);
            FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            params4.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            bottomRight.setLayoutParams(params4);
            bottomRight.setImageResource(R.drawable.a60);
            childContainer.addView(bottomRight);
            this.contentView = childContainer;
        } else {
            this.contentView = contentView;
        }

        // Negative ones are MATCH_PARENT, so the content fills the floating container until
        // setAnchorView sets its size.
        this.floatingContainer.addView(this.contentView, new FrameLayout
                .LayoutParams(-1, -1));

        // Index 0 puts the floating container beneath the container's existing children in drawing
        // order.
        if (container.getChildCount() > 0) {
            container.addView(this.floatingContainer, 0);
        } else {
            container.addView(this.floatingContainer);
        }

        return childContainer;
    }

    /**
     * Reads contentView's layout params, so createFloatingView must have succeeded first. The
     * anchor size is taken at call time, so an anchor that is not yet laid out yields 0 by 0. A
     * null view is ignored.
     */
    public void setAnchorView(View view) {
        if (view == null) {
            return;
        }

        this.anchorView = view;

        this.anchorWidth = this.anchorView.getWidth();
        this.anchorHeight = this.anchorView.getHeight();

        if (this.scrollView != null) {
            this.scrollView.getViewTreeObserver().removeOnPreDrawListener(
                    this.preDrawListener);
        }

        ViewGroup.LayoutParams params = this.contentView.getLayoutParams();
        params.width = this.anchorWidth;
        params.height = this.anchorHeight;
        this.contentView.setLayoutParams(params);
    }

    /**
     * Drops the callback and removes the floating container from the parent passed to
     * createFloatingView.
     */
    public void release() {
        detach();
        this.callback = null;
        if (this.parentGroup != null) {
            this.parentGroup.removeView(this.floatingContainer);
        }
    }

    private void clearRect(Rect rect) {
        rect.left = 0;
        rect.top = 0;
        rect.right = 0;
        rect.bottom = 0;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public static abstract interface Callback {
        public abstract void onHidden();
    }
}
