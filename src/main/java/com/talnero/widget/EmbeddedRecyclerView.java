package com.talnero.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list inside a row of another list (a horizontal row of authors or videos in a feed). While
 * the user drags along its own direction, the outer list doesn't take the gesture.
 */
public class EmbeddedRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public EmbeddedRecyclerView(Context context) {
        super(context);
    }

    public EmbeddedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmbeddedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Lays the items out in one line, horizontal or vertical (RecyclerView.HORIZONTAL / VERTICAL). */
    public void setLayoutOrientation(int orientation) {
        setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                float dy = Math.abs(e.getY() - downY);
                LayoutManager manager = getLayoutManager();
                boolean horizontal = manager != null && manager.canScrollHorizontally();
                getParent().requestDisallowInterceptTouchEvent(horizontal ? dx >= dy : dy >= dx);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
