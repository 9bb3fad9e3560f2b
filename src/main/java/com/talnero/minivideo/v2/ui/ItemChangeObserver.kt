/*
 * Reacts to the observed SZItem. A different item id resets the fragment's per-video state and
 * forces a reload. The same id only refreshes adapter rows 0 and 1 in place and schedules the
 * positioning of the long-press guide.
 */
package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer
import com.talnero.entity.item.SZItem
import com.talnero.minivideo.helper.TagReporter
import com.talnero.minivideo.v2.data.CommentUiState

class ItemChangeObserver(val fragment: VideoInfoFragment) : Observer<SZItem?> {
    override fun onChanged(item: SZItem?) {
        if (item == null) {
            return
        }
        //check if it is a new video
        if (item.getItemId() != fragment.item?.getItemId()) {
            val oldItem = fragment.item
            fragment.item = item
            // The first item may open comments automatically; when the item changes, recommend
            // paging restarts from page 0 and more pages are assumed.
            if(oldItem == null) {
                fragment.checkAutoShowComment()
            } else {
                fragment.recommendHasMore = true
                fragment.recommendPageNum = 0
                fragment.recommendLastId = null
            }

            if (fragment.mCommentLayoutShow) {
                fragment.hideComment(false)
            }
            TagReporter.clearReportedTags()
            fragment.mRelateItemSet.clear()
            fragment.mRecommendAuthorSet.clear()
            fragment.mContentCardIndex = 0

            // While a load is running, pending requests are cleared and the loading flag is reset
            // before the refresh.
            if (!fragment.isLoading()) {
                fragment.forceRefresh()
            } else {
                fragment.clearAllRequestTask()
                fragment.resetLoadingFlag(true)
                fragment.forceRefresh()
            }
            fragment.showProgressBar(true)
        } else  {
            fragment.item = item
            val adapter = fragment.getAdapter()
            if (!adapter.isEmpty) {
                fragment.getAdapter().updateItemAndNotify(
                    CommentUiState(item = item), 0
                )
                // Row 1 is updated only when it exists, and its item is replaced only if it is a
                // CommentUiState.
                if (fragment.getAdapter().itemCount >= 2) {
                    val dataItem = fragment.getAdapter().getItem(1)
                    (dataItem as? CommentUiState)?.item = item
                    fragment.getAdapter().updateItemAndNotify(dataItem, 1)
                }
                // The guide is positioned after an 80 ms delay on the fragment's handler.
                fragment.getMHandler().postDelayed(LongPressGuideRunnable(this), 80)
            }
        }
    }
}
