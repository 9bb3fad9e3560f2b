package com.lenovo.anyshare.main.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list with a sticky header view laid over its top; while the list scrolls, the listener's
 * anchor view (the next group's header) pushes the sticky view up (PinnedScrollListener).
 */
public class PinnedRecycleView extends RecyclerView {

    /** Gives the view that pushes the sticky view off the top, or null. */
    public interface PinnedListener {
        View getAnchorView();
    }

    PinnedListener mListener;
    View mStickyView;

    public PinnedRecycleView(Context context) {
        this(context, null);
    }

    public PinnedRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new PinnedScrollListener(this));
    }

    public void setPinnedListener(PinnedListener listener) {
        this.mListener = listener;
    }

    public void setStickyView(View stickyView) {
        if (mStickyView != null && mStickyView != stickyView) {
            mStickyView.setTranslationY(0);
        }
        this.mStickyView = stickyView;
    }
}
