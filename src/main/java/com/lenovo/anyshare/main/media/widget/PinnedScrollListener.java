/*
 * Keeps a pinned sticky view in step with an anchor view while the owning PinnedRecycleView
 * scrolls. On each scroll it asks that view's listener for the anchor and shifts the sticky view
 * upward by however much the anchor overlaps it, or puts it back at zero when there is no overlap
 * or no anchor.
 */
package com.lenovo.anyshare.main.media.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class PinnedScrollListener extends RecyclerView.OnScrollListener {

    final PinnedRecycleView pinnedView;

    PinnedScrollListener(PinnedRecycleView pinnedRecycleView) {
        this.pinnedView = pinnedRecycleView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if(pinnedView.mListener != null && pinnedView.mStickyView != null) {
            View view = pinnedView.mListener.getAnchorView();
            if(view!=null) {
                // push the sticky view up while the anchor view overlaps it
                int sub = view.getTop() - pinnedView.mStickyView.getMeasuredHeight();
                // For example, an anchor top of 30 and a sticky height of 50 give sub = -20,
                // lifting the sticky view by 20 px; a top of 0 or less, or of 50 or more, resets
                // it to 0.
                if (view.getTop() > 0 && sub < 0) {
                    pinnedView.mStickyView.setTranslationY(sub);
                } else {
                    pinnedView.mStickyView.setTranslationY(0);
                }
            } else {
                pinnedView.mStickyView.setTranslationY(0);
            }
        }
    }
}
