/*
 * Shows the liked history and also acts as the card feed for a video detail screen opened from it.
 * processData turns each page's LikeSzItem entries into cards in mPageItems. onResponse appends
 * those cards to mAllItems, clearing it first on refresh, and getFeedCardList exposes that list.
 * For load-more pages, onNetResponse and onNetError pass the page result or the error to the
 * listener that mStateManager holds under this fragment's tag. Delete events remove matching cards
 * from mAllItems.
 */
package com.talnero.like.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.talnero.entity.card.SZCard
import com.talnero.entity.item.SZItem
import com.talnero.getFirstItemId
import com.talnero.like.ui.entity.LikeEntity
import com.talnero.like.ui.entity.LikeSzItem
import com.talnero.toSZCard
import funu.ActivityStateManager
import funu.EventBus
import funu.FeedCardListHost
import funu.FeedFragmentView
import funu.ReferrerFactory
import funu.VideoDetailLauncher

class LikeHistorySyncFragment : LikedHistoryFragment(), FeedCardListHost, FeedFragmentView {

    private val mStateManager: ActivityStateManager by lazy {
        ActivityStateManager.get()
    }

    /**
     * Replaced on every processData call, so it holds only the latest page's cards.
     */
    private var mPageItems: List<SZCard> = mutableListOf()
    /**
     * Returned by reference from getFeedCardList, so callers see later appends and deletions.
     */
    private val mAllItems: MutableList<SZCard> = mutableListOf()

    /**
     * The same tag is used for listener registration, for lookups, and in the detail launch in
     * turnToVideoDetailPage.
     */
    private fun getActivityTag() = "${hashCode()}"

    override fun afterViewCreated() {
        super.afterViewCreated()
        mStateManager.setListener(getActivityTag(), this)
    }

    override fun getFeedCardList(): MutableList<SZCard> {
        return mAllItems
    }

    override fun scrollToFeedPosition(card: SZCard?, position: Int) {
    }

    override fun handleDetailCardRemove(removed: SZCard?, position: Int) {
    }

    override fun hasFeedMore(): Boolean = hasMore()

    override fun isFeedLoading(): Boolean = isLoading()

    override fun loadFeedMore(adId: String?): Boolean {
        // When no more pages exist, this returns false without making a request. Otherwise it
        // returns loadNetData's result for the current cursor.
        return if (!hasMore()) false else loadNetData(lastId)

    }

    /**
     * True only when ids equals the last card's id. For cards [a, b], "b" gives true and "a" gives
     * false, and an empty list gives false.
     */
    override fun isSameFeedList(ids: String?): Boolean {
        if (TextUtils.isEmpty(ids)) {
            return false
        }
        val cnt = mAllItems.size
        return cnt > 0 && mAllItems[cnt - 1].id == ids
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration is paired with the unregister call in onDestroy.
        EventBus.get().register("like_list_delete", this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.get().unregister("like_list_delete", this)
        mStateManager.setListener(getActivityTag(), null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onListenerChange(event: String?, `object`: Any?) {
        super.onListenerChange(event, `object`)

        // Drop the first card matching each deleted item id
        if ("like_list_delete" == event && `object` is ArrayList<*>) {
            // The labelled continue stops after one removal per id. With cards [x(a), y(a)] and
            // ids [a], y remains, and ids that match no card are ignored.
            loop2@ for (id in `object`) {
                val itr = mAllItems.iterator()
                while (itr.hasNext()) {
                    if (id == itr.next().getFirstItemId()) {
                        itr.remove()
                        continue@loop2
                    }
                }
            }
        }
    }

    override fun onNetError(isRefresh: Boolean, e: Throwable?) {
        super.onNetError(isRefresh, e)
        // Only load-more failures reach the listener. Refresh errors get only the base handling.
        if (!isRefresh) {
            val listener = mStateManager.getListener(getActivityTag())
            listener?.onError(e)
        }
    }

    override fun turnToVideoDetailPage(context: Context?, itemId: String?, item: SZItem?, portal: String?) {
        if (context != null) {
            // Whenever context is non-null, item must also be non-null, or this throws.
            VideoDetailLauncher.startWithActivityTag(context, item!!,"LikeHistory",
                ReferrerFactory.run {
                    buildUserInfoJson(
                        "like_list", "like_list",
                        item.id, "click"
                    )
                },getActivityTag(),portal
            )
        }
    }

    override fun onNetResponse(isRefresh: Boolean, items: MutableList<LikeEntity>?) {
        super.onNetResponse(isRefresh, items)
        if (!isRefresh) {
            val listener = mStateManager.getListener(getActivityTag())
            // Sends only the latest page's cards, not mAllItems, together with the current
            // hasMore.
            listener?.onData(mPageItems,hasMore())
        }
    }

    override fun onResponse(isRefresh: Boolean, isNetItems: Boolean, contents: MutableList<LikeEntity>?) {
        super.onResponse(isRefresh, isNetItems, contents)
        // A refresh replaces the whole accumulated list. Later pages are appended to it.
        if (isRefresh) {
            mAllItems.clear()
        }
        if (mPageItems.isNotEmpty()) {
            mAllItems.addAll(mPageItems)
        }
    }

    override fun processData(isRefresh: Boolean, isFromNet: Boolean, items: List<LikeEntity>?): List<LikeEntity> {
        // A page [LikeSzItem(a), other entity, LikeSzItem(null)] yields one card, and null items
        // gives an empty list. The unfiltered items still go to super.
        mPageItems = items?.asSequence()?.filterIsInstance<LikeSzItem>()
            ?.filter { it.szItem != null }
            ?.map { it.szItem.toSZCard() }?.toList() ?: emptyList()

        return super.processData(isRefresh, isFromNet, items)
    }


}
