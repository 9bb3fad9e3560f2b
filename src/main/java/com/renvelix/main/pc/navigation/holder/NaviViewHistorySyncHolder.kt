/*
 * Mirrors the download sync holder for the navigation history row. While bound, it registers with
 * ActivityStateManager under its hashCode tag and holds cards built from the history content
 * items. Its click wrapper tags items for two child-item event types. Instead of mutating a
 * record, it hands the delegate a new ActivityTagContentItem in place of the original item. Unbind
 * passes null under the same tag, and the paging, loading, scroll and removal hooks do nothing.
 */
package com.renvelix.main.pc.navigation.holder

import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.renvelix.main.pc.navigation.NavigationItem
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.base.holder.HolderItemClickListener
import com.talnero.content.base.ContentItem
import com.talnero.content.item.online.OnlineItemUtils
import com.talnero.entity.card.SZCard
import com.talnero.toSZCard
import funu.ActivityStateManager
import funu.FeedCardListHost
import org.json.JSONObject
import java.util.Collections

class NaviViewHistorySyncHolder(val parent: ViewGroup, val manager: RequestManager) :
    NaviViewHistoryHolder(parent, manager), FeedCardListHost {

    private fun getActivityTag(): String {
        return hashCode().toString()
    }

    private val mStateManager: ActivityStateManager by lazy {
        ActivityStateManager.getInstance()
    }

    /**
     * Accepts every tag without comparing it to getActivityTag().
     */
    override fun isSameFeedList(activityTag: String): Boolean {
        return true
    }

    override fun getFeedCardList(): MutableList<SZCard> {
        return mAllItems
    }

    override fun hasFeedMore(): Boolean {
        return false
    }

    override fun isFeedLoading(): Boolean {
        return false
    }

    override fun handleDetailCardRemove(detailCard: SZCard?, position: Int) {

    }

    override fun loadFeedMore(activityTag: String): Boolean {
        return false
    }

    override fun scrollToFeedPosition(card: SZCard?, position: Int) {

    }

    @Volatile
    private var mAllItems: MutableList<SZCard> = mutableListOf<SZCard>()

    override fun onBindViewHolder(item: NavigationItem?) {
        super.onBindViewHolder(item)
        mStateManager.register(getActivityTag(), this)


        // The existing listener becomes the delegate; if either value is null, nothing is
        // replaced.
        if (innerAdapter != null && onHolderItemClickListener != null) {
            innerAdapter.setItemClickListener(
                ActivityTagItemClickListener(
                    getActivityTag(),
                    onHolderItemClickListener
                )
            )
        }

    }

    override fun updateHistoryItems(list: MutableList<ContentItem>?) {
        super.updateHistoryItems(list)

        // filterIsInstance drops null entries, and every remaining item is mapped with no null
        // filter, so apart from nulls each card sits at the same index as its history item.
        mAllItems =
            list?.asSequence()
                ?.filterIsInstance(ContentItem::class.java)
                ?.map { it.toSZCard() }
                ?.toMutableList() ?: Collections.emptyList()
    }

    override fun onUnbindViewHolder() {
        super.onUnbindViewHolder()
        // Uses the same tag as at bind, with null in place of the host.
        mStateManager.register(getActivityTag(), null)
    }

    private class ActivityTagItemClickListener(
        private val activityTag: String,
        private val delegate: HolderItemClickListener<Any>
    ) : HolderItemClickListener<Any> {


        override fun onHolderChildItemEvent(
            holder: BaseRecyclerViewHolder<Any>?,
            position: Int,
            item: Any?,
            eventType: Int
        ) {

            // Only these two event types are tagged and passed on to the delegate
            when (eventType) {
                101,
                102 -> {

                    // The extra is put on the caller's item itself, so it stays on that item after
                    // the event.
                    val target = item as? ContentItem?
                    target?.putExtra("activityTag", activityTag)

                    // A ContentItem reaches the delegate as a fresh wrapper rather than the
                    // original; any other item, including null, is forwarded unchanged through the
                    // run branch.
                    target?.takeIf { it != null }
                        ?.also {
                            delegate.onHolderChildItemEvent(
                                holder,
                                position,
                                ActivityTagContentItem(target),
                                eventType
                            )
                        } ?: kotlin.run {
                        delegate.onHolderChildItemEvent(holder, position, item, eventType)
                    }


                }
            }


        }

        /**
         * View events pass through untouched.
         */
        override fun onHolderChildViewEvent(holder: BaseRecyclerViewHolder<Any>?, position: Int) {
            delegate.onHolderChildViewEvent(holder, position)
        }

    }

    /**
     * The tag reaches toJSON output only when the wrapped item is an OnlineItemUtils; otherwise
     * the JSON copied at construction is used.
     */
    private class ActivityTagContentItem(target: ContentItem?) : OnlineItemUtils(target?.toJSON()) {

        private val v = target

        override fun toJSON(): JSONObject {

            return (v as? OnlineItemUtils)?.toJSON()?.also {
                it.put("activityTag", v?.getExtra("activityTag"))
            } ?: super.toJSON()
        }

    }


}
