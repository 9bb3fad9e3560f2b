package com.talnero.widget.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame around one item's view in a tag layout; a tap on it is handed on once its press has
 * been drawn.
 */
public class TagView extends FrameLayout {
    /** A tap to hand on later. */
    public interface ClickCallback {
        void dispatchClick();
    }

    public TagView(Context context) {
        super(context);
    }

    /** The item's own view. */
    public View getTagView() {
        return getChildAt(0);
    }

    /** Runs the callback on the next pass of the main loop, after this press shows. */
    public void deferClick(final ClickCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.dispatchClick();
            }
        });
    }
}
