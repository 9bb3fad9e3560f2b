/*
 * Runnable that scrolls the fragment's message list so its last item sits at the top edge of the
 * list, with zero offset.
 */
package com.lenovo.anyshare.help.feedback.msg.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class ScrollToBottomTask implements Runnable {
    final ScrollHolder holder;

    ScrollToBottomTask(ScrollHolder holder2) {
        this.holder = holder2;
    }

    @Override
    public void run() {
        // Returns early when the adapter has not been set yet. The count check that follows skips
        // empty lists, where the last position would be -1.
        if (this.holder.fragment.mAdapter == null) {
            return;
        }
        if (this.holder.fragment.mAdapter.getItemCount() > 0) {
            RecyclerView.LayoutManager obj = this.holder.fragment.mRecyclerView.getLayoutManager();
            // Layout managers other than LinearLayoutManager are left unscrolled.
            if (obj instanceof LinearLayoutManager) {
                ((LinearLayoutManager) obj).scrollToPositionWithOffset(this.holder.fragment.mAdapter.getItemCount() - 1, 0);
            }
        }
    }
}
