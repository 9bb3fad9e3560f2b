package com.talnero.video.stagger.helper

import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.talnero.entity.card.SZCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * This must run on a dispatcher that is allowed to touch RecyclerView, because it modifies the
 * adapter and starts a transition.
 */
internal suspend fun CoroutineScope.delayedInsert(
    insertIndex: Ref.IntRef,
    cards: MutableList<SZCard>,
    parentTask: HomeStaggerInsertCoroutine,
    triple: Triple<Int, Int, MutableList<SZCard>?>
) {
    // Modifying the adapter during a layout pass throws, so the insert is polled every 10 ms until
    // the pass ends.
    while (parentTask.recyclerView.isComputingLayout) {
        delay(10) // 等待 recyclerView 完成布局计算
    }

    parentTask.adapter.apply {
        // The index is clamped to the item count because the data may have shrunk while waiting.
        insertDataAndNotify(min(insertIndex.element, basicItemCount), cards)
    }
    TransitionManager.beginDelayedTransition(parentTask.recyclerView, AutoTransition())
}
