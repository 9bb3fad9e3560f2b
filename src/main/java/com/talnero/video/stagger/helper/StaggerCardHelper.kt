/*
 * Coordinates inserting extra cards into a staggered feed per channel, using lazily created state
 * shared through this singleton. Loaded cards are tagged with their page index and channel id, and
 * cover styles are cached. onCardExposed records the first exposed card as the anchor.
 * scheduleDelayedInsert then launches an IO fetch from that anchor, and buildPendingTriple turns
 * the anchor into a triple of page index, insert position and pending cards, then clears it. If
 * the pending-triples map holds a triple for the channel when a non-pending page loads,
 * onChannelCardsLoaded splices that triple's cards into the page. Every public function returns at
 * once while the enabled flag is false.
 */
package com.talnero.video.stagger.helper

import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talnero.UiUtils.getDimenPixelSize
import com.talnero.base.fragment.BaseFragment
import com.talnero.core.Logger
import com.talnero.entity.SZAdCard
import com.talnero.entity.card.SZCard
import com.talnero.entity.card.SZContentCard
import com.talnero.video.stagger.adapter.StaggerFeedAdapter
import funu.CpuExecutor
import funu.IoExecutor
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import video.watchit.R

object StaggerCardHelper {

    /**
     * Stored in the card's extras rather than a field; one delegate instance serves every card, so
     * its synchronized accessors serialize access across all cards.
     */
    internal var SZCard.pageIndex: Int by PageIndexDelegate()
    internal var SZCard.channelId: String by ChannelIdDelegate()

    /**
     * Each lazy creates its shared state through its provider on first use, and all code here
     * reaches that state through the getters below.
     */
    private val enabledFlagLazy = lazy(insertOpenFlagProvider)
    private val cardOffsetLazy = lazy(insertIntervalCountProvider)
    private val insertedFlagsLazy = lazy(insertedFlagMapProvider)
    private val pendingCardsLazy = lazy(cardCacheMapProvider)
    private val recentCardIdsLazy = lazy(concurrentSkipListSetProvider)

    /* Select Next Card Condition */
    private val currentCardLazy = lazy(CardRefProvider)
    private val loadingFlagLazy = lazy(emptyAtomicBooleanProvider)
    private val coverStylesLazy = lazy(CoverStyleMapProvider)
    private val pendingTriplesLazy = lazy(PendingTripleMapProvider)
    // 使用弱引用避免内存泄漏
    private val scopeRefLazy = lazy(atomicScopeRefProvider)

    internal fun getCoverStyles() = coverStylesLazy.value
    private fun getCurrentCard() = currentCardLazy.value
    internal fun getPendingTriples() = pendingTriplesLazy.value
    internal fun getPendingCards() = pendingCardsLazy.value
    private fun getCardOffset() = cardOffsetLazy.value
    internal fun getLoadingFlag() = loadingFlagLazy.value
    private fun getInsertedFlags() = insertedFlagsLazy.value
    private fun getEnabledFlag() = enabledFlagLazy.value
    private fun getRecentCardIds() = recentCardIdsLazy.value
    private fun getScopeRef() = scopeRefLazy.value

    /**
     * Drops each per-channel cache for the channel; the anchor card is reset whichever channel it
     * belongs to.
     */
    private fun clearChannel(channelId: String) {
        getInsertedFlags().remove(channelId)
        getPendingCards().remove(channelId)
        getPendingTriples().remove(channelId)
        getCoverStyles().remove(channelId)
        getCurrentCard().set(null)
    }

    /**
     * 数据加载完成, 判断可否选定区间, 并等待页面滑动到该区间时进行补插
     *
     * @param channelId
     * @param isRefresh // 是否 load #refresh 导致的数据更新, true 时, 需要清空以前的缓存
     * @param isPending // 是否属于分页刷新导致的
     * @param pageIndex // 第几页
     * @param originCards // 原始数据
     */
    fun onChannelCardsLoaded(
        channelId: String,
        isRefresh: Boolean,
        isPending: Boolean,
        pageIndex: Int,
        originCards: MutableList<SZCard>?,
    ) {
        if (!getEnabledFlag().get()) return
        // 若是刷新就清空相关缓存
        if (isRefresh && isPending) {
            // Both flags must be true, so a refresh with isPending false keeps the caches and can
            // still consume a pending triple below.
            clearChannel(channelId)
        }

        originCards?.forEach { card ->
            // set pageIndex
            card.pageIndex = pageIndex
            card.channelId = channelId
            if (card is SZContentCard) {
                // 处理封面样式
                if (card.item?.coverStyle != null) {
                    // A later card overwrites an earlier one, so the map keeps the last non-null
                    // style seen per channel.
                    getCoverStyles()[channelId] = card.item?.coverStyle!!
                }
            }
        }

        // 若非 pending, 说明刚刚是 refresh 或 loadMore 所得的内容, 尝试继续补插 pending 的内容
        if (!isPending && originCards != null) {
            // Here the triple's second is used as an offset into the newly loaded list, not as an
            // adapter position.
            getPendingTriples()[channelId].apply {
                if (this != null) {
                    // 获取第一个 [SZContentCard] 的索引
                    val minCardIndex = originCards.indexOfFirst { it is SZContentCard }.plus(second)
                    // 获取最后一个 [SZAdCard] 的索引
                    val maxAdIndex = originCards.indexOfLast { it is SZAdCard }.plus(1)
                    // 选取较大的那个插入点
                    val insertIndex = minCardIndex.coerceAtLeast(maxAdIndex)
                    // Example: the first content card at 0 with second 5 gives 5, and the last ad
                    // at 2 gives 3, so the cards go in at 5 if the list has at least 5 items;
                    // otherwise the triple stays pending. With no content card the result is
                    // second - 1, and with no ad maxAdIndex is 0.
                    if (insertIndex <= originCards.size) {
                        // 插入
                        originCards.addAll(insertIndex, third)
                        // 使对应 [channelId] 的 pending 内容无效
                        getPendingTriples().remove(channelId)
                        // 标记为已插入, 代表本 [pageIndex] 的广告, 不会再插入其他广告
                        getInsertedFlags().getOrPut(channelId) { mutableMapOf() }[first] = true
                        // 已插入, 清理缓存卡片
                        getPendingCards().remove(channelId)
                    }
                }
            }
        }
    }

    /**
     * 分页 baseItem 卡片曝光记录
     */
    fun onCardExposed(card: SZCard) {
        if (!getEnabledFlag().get()) return

        // -1 means the page index was never stored, for example because the card had no extras
        // when it was tagged.
        if (card.pageIndex == -1) return
        // 若插入过广告, 则不选定当前页面的曝光条目
        if (getInsertedFlags()[card.channelId]?.get(card.pageIndex) == true) return

        // 从上往下曝光逻辑, 只记录第一个曝光的条目
        if (getCurrentCard().compareAndSet(null, card)) {
            // 清空记录
            getRecentCardIds().clear()
        }
    }

    /**
     * 滑动期间的异步拉起
     */
    fun scheduleDelayedInsert(scope: LifecycleCoroutineScope, card: SZCard, second: Long) {
        // second only gates the call: a value of zero or less returns at once.
        if (!getEnabledFlag().get() || second <= 0) return

        // 限制只允许同个scope 执行，避免用户在处于不同界面下切换激活 Helper.
        val weakScope = getScopeRef().get()
        // The first caller, or the caller after the stored scope is collected, claims the slot; a
        // different live scope is ignored until startPrefetch resets it.
        if (weakScope?.get() == null) {
            getScopeRef().set(WeakReference(scope))
        } else if (weakScope.get() != scope) {
            return
        }

        val current = getCurrentCard().get() ?: return
        // Once more than four distinct cards have been seen since the anchor was taken, pending
        // cards are dropped and every later call returns here until a new anchor clears the ids.
        if (getRecentCardIds().size > 4) {
            getPendingCards().clear()
            return
        }

        // Each card id triggers at most one attempt per anchor.
        if (getRecentCardIds().contains(card.id)) return
        getRecentCardIds().add(card.id)

        // 判断是否正在加载中. 若有则直接抛, 以防重复
        if (getLoadingFlag().get()) return

        // 判断是是否拉线程里面, 假如有可返回页面序号则直接失败 (pendingCard)
        if (getPendingCards()[current.channelId]?.get(current.pageIndex)?.size ?: 0 > 0) {
            return
        }

        // 若都没有, 准备开始拉起
        getLoadingFlag().set(true)

        // 拿异步线程去执行广告拉起
        scope.launch(IoExecutor.executor.asCoroutineDispatcher()) {
            onPlayingCache(current)
        }
    }

    /**
     * 选定插入点, 若失败则直接返回null, 否则返回异步拉取结果的 [Triple]，并将可选项标记为已插入
     *
     * @param recyclerView
     * @param adapter
     * @param channelId
     * @param pageItemRange // 当前页面数据的逻辑区间 [Int, Int] ~= [pFirst, pLast] (items[pFirst, pLast + 1))
     */
    internal fun buildPendingTriple(
        channelId: String,
        adapter: StaggerFeedAdapter,
        recyclerView: RecyclerView,
        pageItemRange: Pair<Int, Int>,
    ): Triple<Int, Int, MutableList<SZCard>?>? {
        // 记录第一个出现的值(可能未插入)
        val current = getCurrentCard().get() ?: return null

        // An anchor from another channel is left in place, and the function returns null.
        if (current.channelId != channelId) return null
        if (getCardOffset() < 0) return null // if offset less than 0, then reject to insert

        val pendingCardsByChannel =  getPendingCards()[current.channelId]
        // 缓存好了, 其实选择适合的再吐出去
        val pendingTriple = Triple(
            current.pageIndex,
            selectPendingInsertPosition(current, adapter, recyclerView, pageItemRange),
            pendingCardsByChannel?.get(current.pageIndex))

        // Insert Index should between [0, size], so if adapter.size less than second, it will not pass
        val availableMaxIndex = adapter.basicItemCount
        // 判断是否合法的 pendingTriple, if insertable && pendingCardInsertable
        if (pendingTriple.second in 0..availableMaxIndex && (pendingTriple.third?.size ?: 0) > 0) {
            getInsertedFlags().getOrPut(current.channelId) { mutableMapOf() }[current.pageIndex] = true
            // 标记清空, 使滑过的页面只能插入一次广告
            getPendingCards().remove(channelId)
        }
        // Clearing the anchor lets onCardExposed pick the next exposed card.
        getCurrentCard().set(null)
        return pendingTriple
    }

    /**
     * Returns an adapter position. With a large, laid-out ad from the anchor's page, the result is
     * one past that ad; otherwise it is the anchor plus one plus the offset, and -1 on any
     * exception. Example: an anchor at 10 with offset 3 and no ad gives 14, while a visible ad at
     * 12 gives 13.
     */
    private fun selectPendingInsertPosition(
        current: SZCard,
        adapter: StaggerFeedAdapter,
        recyclerView: RecyclerView,
        pageItemRange: Pair<Int, Int>
    ): Int {
        try {
            // 作为第一个出现的值, 可能未插入
            val currentDataIndex = adapter.getActualPosition(adapter.getDataPosition(current))
            // 先假定滑过的这页没有广告
            var hasInsertedAd = false
            var displayedAdIndex = currentDataIndex
            // 找到分页内的最后一个广告, 广告的位置不能低于当前页的第一个卡片
            if (pageItemRange.first < pageItemRange.second) {
                // second is inclusive, so adding 1 makes the sublist end exclusive, and the end is
                // clamped to the data size.
                val lastPageCardIndex = pageItemRange.second + 1
                // Only cards tagged with the anchor's page count, so ads from neighbouring pages
                // inside the range are ignored.
                val lastPageAd = adapter.data.subList(pageItemRange.first, min(lastPageCardIndex, adapter.data.size)).filter {
                    it.pageIndex == current.pageIndex
                }.findLast { it is SZAdCard }
                if (lastPageAd != null) {
                    val lastPageAdDataIndex = adapter.getDataPosition(lastPageAd) // get index in data
                    val lastPageAdIndex = adapter.getActualPosition(lastPageAdDataIndex)
                    // Only an ad that is currently laid out has a view, so an off-screen ad counts
                    // as absent.
                    val lastPageAdView = recyclerView.layoutManager?.findViewByPosition(lastPageAdIndex)
                    if (lastPageAdView != null) {
                        // 尺寸大于一定值
                        val visibleSize = getDimenPixelSize(R.dimen.gd)
                        if (lastPageAdView.width > visibleSize && lastPageAdView.height > visibleSize) {
                            hasInsertedAd = true // 那么本页存在前一页列表插入的广告
                            // max keeps the insert after the anchor when the ad sits above it.
                            displayedAdIndex = max(lastPageAdIndex, displayedAdIndex)
                        }
                    }
                }
            }

            val indexDiff = if (hasInsertedAd) 1 else 1 + getCardOffset()
            // 有广告则紧跟在广告之后, 否则 offset 作为索引偏移量
            return displayedAdIndex + indexDiff
        } catch (e: Throwable) {
            // Any failure, such as an out-of-range sublist, yields -1, which the range check in
            // buildPendingTriple rejects.
            Logger.e("XXXX", Log.getStackTraceString(e))
            return -1
        }
    }



    fun startPrefetch(
        fragment: BaseFragment,
        recyclerView: RecyclerView,
        adapter: StaggerFeedAdapter,
        channelId: String,
        pair: Pair<Int, Int>,
    ) {
        if (getEnabledFlag().get().not()) return

        // 清空 scope
        getScopeRef().set(null)
        // The coroutine runs on the CPU pool but belongs to the fragment's lifecycle scope, so it
        // is cancelled when that lifecycle is destroyed.
        fragment.lifecycleScope.launch(CpuExecutor.pool.asCoroutineDispatcher()) {
            insertToRecyclerView(channelId, adapter, recyclerView, pair)
        }
    }

    private class PageIndexDelegate : ReadWriteProperty<SZCard, Int> {
        @Synchronized
        override fun setValue(thisRef: SZCard, property: KProperty<*>, value: Int) {
            // With null extras the write is dropped, and the getter then reports -1.
            thisRef.cardExtras?.put("key_extra_page_index", value)
        }

        @Synchronized
        override fun getValue(thisRef: SZCard, property: KProperty<*>): Int {
            return thisRef.cardExtras?.optInt("key_extra_page_index", -1) ?: -1
        }

    }

    private class ChannelIdDelegate : ReadWriteProperty<SZCard, String> {
        @Synchronized
        override fun setValue(thisRef: SZCard, property: KProperty<*>, value: String) {
            thisRef.cardExtras?.put("key_extra_channel_id", value)
        }

        @Synchronized
        override fun getValue(thisRef: SZCard, property: KProperty<*>): String {
            // Null extras read as an empty string.
            return thisRef.cardExtras?.optString("key_extra_channel_id") ?: ""
        }

    }
}
