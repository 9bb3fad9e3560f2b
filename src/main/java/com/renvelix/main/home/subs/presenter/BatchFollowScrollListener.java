/*
 * Hides or shows the batch-follow view according to the direction of a RecyclerView scroll. It
 * adds up vertical movement from the last idle or settling state and acts only once the total
 * reaches the system touch slop, and only while BatchFollowConfig allows it.
 */
package com.renvelix.main.home.subs.presenter;

import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnero.core.lang.ContextHolder;

import funu.BatchFollowConfig;

class BatchFollowScrollListener extends RecyclerView.OnScrollListener {
    final NestedSubscriptionPresenter presenter;
    private final int touchSlop = ViewConfiguration.get(ContextHolder.getContext()).getScaledTouchSlop();
    private int scrollDistance = 0;

    BatchFollowScrollListener ( NestedSubscriptionPresenter presenter ) {
        this.presenter = presenter;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if(newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            // Resetting on idle or settling means each new drag must travel at least the touch
            // slop again before the view changes.
            scrollDistance = 0;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollDistance += dy;
        // Example: with a slop of 8 px, scrolls of 3, 3 and 3 reach 9 on the third event and
        // trigger a call. The distance is not reset afterwards, so every later event in the same
        // drag calls again.
        if(Math.abs(scrollDistance) < touchSlop) {
            return;
        }
        if(BatchFollowConfig.isShowTime()) {
            // The direction comes from the latest dy, not the accumulated total: a positive dy
            // hides or shows according to the presenter's reading of true.
            presenter.doHideOrShowBatchFollowView(dy > 0);
        }
    }

}
