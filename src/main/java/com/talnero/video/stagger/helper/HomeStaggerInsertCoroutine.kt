/*
 * Takes the pending insert built for a channel by buildPendingTriple and either puts its cards
 * into the adapter on the main thread or stores it again in the pending triples, with its position
 * shifted back, to wait for the list to grow.
 */
package com.talnero.video.stagger.helper

import androidx.recyclerview.widget.RecyclerView
import com.talnero.entity.card.SZCard
import com.talnero.video.stagger.adapter.StaggerFeedAdapter
import com.talnero.video.stagger.helper.StaggerCardHelper.buildPendingTriple
import com.talnero.video.stagger.helper.StaggerCardHelper.getPendingTriples
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 将卡片数据插入到主线程，完成UI插入
 */
internal suspend fun insertToRecyclerView(
    channelId3: String,
    adapter: StaggerFeedAdapter,
    recyclerView: RecyclerView,
    cardItem: Pair<Int, Int>
) {
    val triple = buildPendingTriple(channelId3, adapter, recyclerView, cardItem)
    // Nothing happens unless there is a non-negative target position and a non-empty card list.
    if (triple?.second == null || triple.second < 0 || triple.third == null || triple.third.isNullOrEmpty()) {
        return
    }
    /**
     * adapter的数据大小
     */
    val size = adapter.basicItemCount
    var tempPageIndex = adapter.getBasicPosition(triple.second)
    // A negative basic position is clamped to the first slot.
    if (tempPageIndex < 0) {
        tempPageIndex = 0
    }
    val insertStartPage = tempPageIndex
    // For example, if second is 30, size is 20 and the basic position is past 20, the triple is
    // stored again with second 10.
    if (insertStartPage <= size) {
        // inserting UI after appending, insert at once, otherwise install after reaching
        withContext(Dispatchers.Main) {
            delayedInsert(
                insertStartPage, triple.third!!, adapter, recyclerView, triple
            )
        }
    } else {
        // when inserting, we must minus the last insert card size to calculate the insert position
        getPendingTriples()[channelId3] = Triple(
            triple.first,
            triple.second - size,
            triple.third!!
        )
    }
}
