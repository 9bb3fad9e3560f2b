/*
 * Defers inflating a ViewStub until the view is first shown, then toggles its visibility. The
 * first setVisible(true) finds the stub in the container, inflates the given layout and runs
 * onViewInflated, which applies any offset and notifies the listener. Later calls only switch
 * between VISIBLE and GONE.
 */
package com.talnero.base.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.talnero.core.utils.ui.ClickUtils;

public class LazyViewInflater {

    private View containerView;

    private int layoutId;

    private int stubId;

    /**
     * Caches the inflated view, because the stub leaves the hierarchy after inflate and cannot be
     * found again.
     */
    protected View view;

    protected OnInflateListener listener;

    private int offset = 0;

    public LazyViewInflater(View containView, int stubId, int layoutId,
                            OnInflateListener listener) {
        this.containerView = containView;
        this.stubId = stubId;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        // Before inflation the offset is only stored; onViewInflated applies it later.
        if (view != null) {
            ClickUtils.applyOffset(view, this.offset);
        }
    }

    public void setVisible(boolean visible) {
        // Hiding before the first show inflates nothing, and both ids must be positive for
        // inflation to happen.
        if (visible && view == null && containerView != null && stubId > 0) {
            ViewStub stub = (ViewStub) containerView.findViewById(stubId);
            if (layoutId > 0 && stub != null) {
                stub.setLayoutResource(layoutId);
                view = stub.inflate();
                onViewInflated(view);
            }
        }

        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            onVisibilityChanged(visible);
        }
    }

    public boolean isVisible() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    protected void onViewInflated(View view) {
        if (offset != 0 && this.view != null) {
            // A negative offset draws outside the parent, so clipping must be turned off
            if (offset < 0) {
                ViewGroup parent = (ViewGroup) this.view.getParent();
                // The cast expects the inflated view's parent to be a ViewGroup.
                parent.setClipChildren(false);
                parent.setClipToPadding(false);
            }
            ClickUtils.applyOffset(this.view, this.offset);
        }

        if (listener != null) {
            listener.onInflated(view);
        }
    }

    protected void onVisibilityChanged(boolean visible) {

    }

    public void reset() {

    }

    public static interface OnInflateListener {
        public void onInflated(View view);
    }
}
