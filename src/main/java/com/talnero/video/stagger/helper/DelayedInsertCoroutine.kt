/*
 * Inserts cards into the adapter once the RecyclerView has finished computing layout, then starts
 * an automatic transition to animate the change. It polls every 10 ms rather than notifying
 * mid-layout, since RecyclerView rejects adapter updates during layout computation.
 */
package com.talnero.video.stagger.helper

import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.talnero.entity.card.SZCard
import com.talnero.video.stagger.adapter.StaggerFeedAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.min

internal suspend fun CoroutineScope.delayedInsert(
    insertIndex: Int,
    cards: MutableList<SZCard>,
    adapter: StaggerFeedAdapter,
    recyclerView: RecyclerView,
    triple: Triple<Int, Int, MutableList<SZCard>?>
) {
    while (recyclerView.isComputingLayout) {
        delay(10) // 等待 recyclerView 完成布局计算
    }

    adapter.apply {
        // The index is clamped so that a stale position past the end appends instead of throwing.
        insertDataAndNotify(min(insertIndex, basicItemCount), cards)
    }
    TransitionManager.beginDelayedTransition(recyclerView, AutoTransition())
}
