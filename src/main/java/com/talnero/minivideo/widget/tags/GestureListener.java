/*
 * Gesture callbacks for the tags view. A touch is taken only when there are cells to hit, and each
 * single tap goes to handleTap for hit-testing.
 */
package com.talnero.minivideo.widget.tags;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final TagsView tagsView;

    GestureListener(TagsView tagsView) {
        this.tagsView = tagsView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return !tagsView.cells.isEmpty();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        tagsView.handleTap(e);
        return super.onSingleTapUp(e);
    }
}
