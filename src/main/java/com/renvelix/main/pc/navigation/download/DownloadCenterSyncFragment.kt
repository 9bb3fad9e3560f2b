/*
 * Exposes the download center's records to ActivityStateManager as a finished list of cards. The
 * list is rebuilt from each batch of download records and trimmed when a downloaded item is
 * deleted. The fragment registers itself under a tag built from its hashCode between onViewCreated
 * and onDestroy. Before a jump to the video page, the content item is stamped with that tag and
 * wrapped so its JSON carries it. Paging, loading, scroll and card-removal callbacks do nothing.
 */
package com.renvelix.main.pc.navigation.download

import android.os.Bundle
import android.view.View
import com.lenovo.anyshare.download.ui.DownloadCenterFragment
import com.talnero.content.base.ContentItem
import com.talnero.content.item.online.OnlineItemUtils
import com.talnero.download.task.DownloadRecord
import com.talnero.entity.card.SZCard
import com.talnero.getFirstItemId
import com.talnero.toSZCard
import funu.ActivityStateManager
import funu.FeedCardListHost
import org.json.JSONObject
import java.util.Collections

class DownloadCenterSyncFragment : DownloadCenterFragment(), FeedCardListHost {

    /**
     * The same instance always yields the same string, so registration, unregistration and the
     * extra stamped on content items all agree.
     */
    private fun getActivityTag(): String {
        return hashCode().toString()
    }

    /**
     * Every tag matches; the argument is never compared with getActivityTag().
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

    private var mAllItems: MutableList<SZCard> = mutableListOf<SZCard>()
    private val mStateManager: ActivityStateManager by lazy {
        ActivityStateManager.getInstance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateManager.register(getActivityTag(), this)
    }

    override fun handleDownloadRecords(recordList: MutableList<DownloadRecord>?) {
        super.handleDownloadRecords(recordList)
        // The list is rebuilt from scratch on each batch. Records whose toSZCard() gives null are
        // dropped, and a null list yields an empty list, so card positions need not match record
        // positions.
        mAllItems = recordList?.asSequence()
            ?.mapNotNull { it.toSZCard() }
            ?.toMutableList()
            ?: Collections.emptyList<SZCard>()
    }

    override fun onDownloadedItemDelete(record: DownloadRecord?) {
        super.onDownloadedItemDelete(record)
        // Cards are matched by the first item id of the record's converted card, and only the
        // first match is removed; a null record leaves the list unchanged.
        record?.also { record ->
            mAllItems.firstOrNull { it.getFirstItemId() == record.toSZCard()?.getFirstItemId() }
                ?.also { mAllItems.remove(it) }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onViewCreated, using the same tag but null in place of
        // the host.
        mStateManager.register(getActivityTag(), null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Copies the target's JSON at construction. Each toJSON call rebuilds from the target when it
     * is an OnlineItemUtils and adds its activityTag extra; otherwise it falls back to the copied
     * JSON.
     */
    private class ActivityTagContentItem(target: ContentItem?) : OnlineItemUtils(target?.toJSON()) {

        private val v = target

        override fun toJSON(): JSONObject {

            return (v as? OnlineItemUtils)?.toJSON()?.also {
                it.put("activityTag", v?.getExtra("activityTag"))
            } ?: super.toJSON()
        }

    }

    override fun handleContentItemBeforeJumpVideoPage(contentItem: ContentItem?): ContentItem {
        // The extra must be set before wrapping, because the wrapper reads it back from the
        // original item when serialising; a null item goes to the superclass unchanged.
        contentItem?.putExtra("activityTag", getActivityTag())
        return contentItem?.let { ActivityTagContentItem(it) }
                ?: super.handleContentItemBeforeJumpVideoPage(contentItem)
    }
}
