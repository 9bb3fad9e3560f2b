/*
 * Gives the navigation download row the same feed-host role as the download center. While bound,
 * the holder registers with ActivityStateManager under a hashCode tag and keeps a card list built
 * from each record update; it passes null under that tag on unbind. It also replaces the inner
 * adapter's click listener with a wrapper. For two child-item events, that wrapper stamps the tag
 * on the record's content item and swaps in a tag-carrying wrapper before handing the event to the
 * original listener. Paging, loading, scroll and removal hooks are inert.
 */
package com.renvelix.main.pc.navigation.holder

import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.renvelix.main.pc.navigation.NavigationItem
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.base.holder.HolderItemClickListener
import com.talnero.content.base.ContentItem
import com.talnero.content.item.online.OnlineItemUtils
import com.talnero.download.task.DownloadRecord
import com.talnero.entity.card.SZCard
import com.talnero.toSZCard
import funu.ActivityStateManager
import funu.FeedCardListHost
import org.json.JSONObject
import java.util.Collections

class NaviViewDownloadSyncHolder(val parent: ViewGroup, val manager: RequestManager) :
    NaviDownloadHolder(parent, manager), FeedCardListHost {

    private fun getActivityTag(): String {
        return hashCode().toString()
    }

    private val mStateManager: ActivityStateManager by lazy {
        ActivityStateManager.getInstance()
    }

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
        // Registration runs on every bind, so a rebound holder registers again under the same tag.
        mStateManager.register(getActivityTag(), this)


        // The wrapper keeps the current listener as its delegate, so existing handling still runs;
        // if either value is null, the adapter's listener is left as is.
        if (innerAdapter != null && onHolderItemClickListener != null) {
            innerAdapter.setItemClickListener(
                ActivityTagItemClickListener(
                    getActivityTag(),
                    onHolderItemClickListener
                )
            )
        }

    }

    override fun updateDownloadRecords(list: MutableList<DownloadRecord>?) {
        super.updateDownloadRecords(list)

        // Records that convert to null are skipped, so the card list may be shorter than the
        // record list.
        mAllItems =
            list?.asSequence()?.mapNotNull { it.toSZCard() }?.toMutableList() ?: Collections.emptyList<SZCard>()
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
                103,
                104 -> {

                    // An item that is not a DownloadRecord gives a null record and content item;
                    // the event is then forwarded unchanged.
                    val record = item as? DownloadRecord?
                    var contentItem = record?.contentItem

                    contentItem?.putExtra("activityTag", activityTag)


                    // setContentItem is called on the record itself, which is the same object
                    // handed to the delegate below, so the delegate sees the wrapper.
                    record?.takeIf { contentItem != null }
                        ?.also {
                            it.setContentItem(ActivityTagContentItem(contentItem))
                        }



                    delegate.onHolderChildItemEvent(holder, position, item, eventType)


                }
            }


        }

        /**
         * View events carry no item and pass straight through.
         */
        override fun onHolderChildViewEvent(holder: BaseRecyclerViewHolder<Any>?, position: Int) {
            delegate.onHolderChildViewEvent(holder, position)
        }

    }

    /**
     * Behaves like the fragment's wrapper: the tag is added to toJSON output only when the wrapped
     * item is an OnlineItemUtils.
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
