/*
 * On each page selection, asks for more items once the selected index is within five of the end of
 * the adapter's basic items.
 */
package com.talnero.listplayer.landscroll;

import androidx.viewpager2.widget.ViewPager2;

import com.talnero.core.Logger;

/**
 * viewpager PageChangeCallback
 * 距列表末尾不超过5个时 post 加载更多
 */
class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    final LandScrollPresenter presenter;

    PageChangeListener(LandScrollPresenter landscrollPresenter) {
        this.presenter = landscrollPresenter;
    }

    @Override
    public void onPageSelected(int index) {
        Logger.log("LandScrollPresenter", "onPageSelected: position = " + index);
        super.onPageSelected(index);

        int basicItemCount = this.presenter.mAdapter.getBasicItemCount();
        // Example: with 20 basic items, index 15 gives 5 and a load is posted, while index 14
        // gives 6 and nothing happens. An empty adapter never posts.
        if (basicItemCount > 0 && basicItemCount - index >= 0 && basicItemCount - index <= 5) {
            // Posting puts the LoadMoreRunnable on the pager's message queue, so it runs after
            // this callback returns.
            this.presenter.mViewPager.post(new LoadMoreRunnable(this));
        }
    }
}
