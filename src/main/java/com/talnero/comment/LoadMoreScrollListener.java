/*
 * Starts loading the next page of comments when a downward scroll comes to rest near the end of
 * the list. onScrolled keeps the last dy, and onScrollStateChanged reads it when the list becomes
 * idle.
 */
package com.talnero.comment;

import androidx.recyclerview.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Holds only the latest onScrolled delta. It is positive when the list last moved toward its
     * end.
     */
    private int scrollDy;
    final CommentLayout layout;

    LoadMoreScrollListener(CommentLayout commentLayout) {
        super();
        this.layout = commentLayout;
        this.scrollDy = 0;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Loading needs all of these: the scroll state is 0 (idle), an adapter exists, the footer
        // data is non-null and equals 0, the last scroll moved toward the end, and the last
        // visible position is among the final three items. Example: with 20 items, loading starts
        // only once the last visible position is 17 or higher.
        if (newState != 0 || layout.mCommentAdapter == null ||
                layout.mCommentAdapter.getFooterData() == null || scrollDy <= 0 ||
                layout.getLastVisiblePosInRecyclerView() < layout.mCommentAdapter.getItemCount() - 3 ||
                layout.mCommentAdapter.getFooterData() == null ||
                layout.mCommentAdapter.getFooterData().intValue() != 0) {
            return;
        }
        // getLastId is passed so the presenter can continue from the last loaded comment.
        layout.mCommentPresenter.loadComments(layout.getLastId());
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollDy = dy;
    }
}
