/*
 * A video history screen that registers itself as a feed card host with ActivityStateManager from
 * onCreate to onDestroy, keyed by a tag built from its hash code. Each time the operated items are
 * handled, the ContentItem entries are converted to SZCards and kept as the list it serves. Items
 * opened in the video page carry the same tag in their JSON, matching the host registration. The
 * feed is fixed: it never pages or loads, and scroll and card-removal requests are ignored.
 */
package com.renvelix.main.pc.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talnero.content.base.ContentItem
import com.talnero.content.base.JsonContent
import com.talnero.content.item.online.OnlineItemUtils
import com.talnero.entity.card.SZCard
import funu.ActivityStateManager
import funu.FeedCardListHost
import org.json.JSONObject
import java.util.Collections

class VideoHistorySyncActivity : VideoHistoryActivity(), FeedCardListHost {
    companion object {
        @JvmField
        val Launch = Launcher()

        /**
         * Starts the screen with the given portal as the "portal" extra; a null portal is stored
         * as a null extra.
         */
        class Launcher {
            fun start(context: Context, portal: String?) {
                val intent = Intent(context, VideoHistorySyncActivity::class.java)
                intent.putExtra("portal", portal)
                context.startActivity(intent)
            }
        }
    }

    private val mStateManager: ActivityStateManager by lazy {
        ActivityStateManager.getInstance()
    }

    /**
     * The decimal hash code serves both as the registration key and as the item tag, so the two
     * always match.
     */
    private fun getActivityTag(): String {
        return "${hashCode()}"
    }

    /**
     * The whole list is replaced rather than changed in place; volatile makes readers see the
     * latest assignment.
     */
    @Volatile
    private var mAllItems: List<SZCard> = mutableListOf()
    override fun handleOperatedItems(items: MutableList<JsonContent>?) {
        super.handleOperatedItems(items)
        // A null input gives an empty list. Entries that are not ContentItem are dropped, so card
        // positions can differ from the input positions.
        mAllItems = (items
            ?.asSequence()
            ?.filterIsInstance<ContentItem>()
            ?.map(ContentItemToCardMapper.instance)
            ?.toMutableList()
            ?: Collections.emptyList())

    }

    /**
     * Wraps a ContentItem so its JSON gains an activityTag field. If the source is an
     * OnlineItemUtils with non-null JSON, that JSON gets the tag. Otherwise the superclass toJSON
     * is used without adding it.
     */
    private class ActivityTaggedItem(private val sourceItem: ContentItem?) :
        OnlineItemUtils(sourceItem?.toJSON()) {
        override fun toJSON(): JSONObject {
            return (if (sourceItem is OnlineItemUtils) sourceItem else null)
                ?.toJSON().apply {
                    this?.put("activityTag", sourceItem?.getExtra("activityTag"))
                }
                ?: super.toJSON()
        }
    }

    /**
     * The tag is put on the item before wrapping, so the wrapper can read it back. A null item
     * goes to the superclass handling.
     */
    override fun handleContentItemBeforeJumpVideoPage(item: ContentItem?): ContentItem? {
        item?.putExtra("activityTag", getActivityTag())
        return (item?.let {
            ActivityTaggedItem(
                it
            )
        } ?: super.handleContentItemBeforeJumpVideoPage(item))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The registration is keyed by the tag; onDestroy clears the same key by setting null.
        mStateManager.setFeedHost(getActivityTag(), this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mStateManager.setFeedHost(getActivityTag(), null)
    }

    /**
     * Always reports a match, whatever string is passed.
     */
    override fun isSameFeedList(current: String?): Boolean {
        return true
    }

    override fun getFeedCardList(): List<SZCard> {
        return mAllItems
    }

    override fun scrollToFeedPosition(item: SZCard?, position: Int) {
    }

    override fun loadFeedMore(portal: String?): Boolean {
        return false
    }

    override fun isFeedLoading(): Boolean {
        return false
    }

    override fun hasFeedMore(): Boolean {
        return false
    }

    override fun handleDetailCardRemove(item: SZCard?, position: Int) {
    }
}
