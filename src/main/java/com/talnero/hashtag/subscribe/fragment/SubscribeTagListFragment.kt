/*
 * Loads page after page of hashtags for the author id taken from the fragment arguments, and turns
 * taps and shows on each row into stats, follow calls or navigation. loadNet fills a fresh list
 * through TagRmi.loadTags and stores the returned more-pages flag in mHasMore, which checkHasMore
 * later hands to the base class. The paging cursor is the id of the adapter's last tag. No local
 * cache is read and pull-to-refresh is off, so rows arrive only through network loads. All row
 * events funnel into onHolderChildViewEvent, keyed by the event codes the row holder sends.
 */
package com.talnero.hashtag.subscribe.fragment

import android.os.Bundle
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.base.fragment.BaseListPageFragment
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.entity.item.Tag
import com.talnero.follow.FollowManager
import com.talnero.hashtag.landing.HashTagLandingActivity
import com.talnero.hashtag.subscribe.adapter.SubscribeTagListAdapter
import com.talnero.net.rmframework.client.MobileClientException
import com.talnero.rmi.TagRmi
import com.talnero.stats.ItemStats
import com.talnero.stats.StatsInfo
import funu.PveStatsBuilder
import funu.StatsReporter
import video.watchit.R

class SubscribeTagListFragment : BaseListPageFragment<Tag, List<Tag>>() {
    private var mHasMore: Boolean = false
    private var mAuthorId: String? = null
    private var mReferrer: String = ""
    private val mStatsInfo = StatsInfo()

    override fun createAdapter(): CommonPageAdapter<Tag> {
        return SubscribeTagListAdapter(requestManager, impressionTracker)
    }

    override fun loadLocal(): MutableList<Tag>? {
        return null
    }

    /**
     * On the first page the adapter is empty, so the cursor is null; later pages continue after
     * the last tag shown.
     */
    override fun getLastId(): String? {
        return adapter?.getLast()?.id
    }

    override fun getLoadingText(): String {
        return getString(R.string.common_tip_network_connecting)
    }

    override fun isEnablePullRefresh(): Boolean {
        return false
    }

    override fun checkHasMore(list: List<Tag>?): Boolean {
        return mHasMore
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAuthorId = arguments?.getString("author_id")
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.subscribe_tag_list_empty
    }

    @Throws(MobileClientException::class)
    override fun loadNet(loadContext: String?): List<Tag> {
        val list = mutableListOf<Tag>()
        // mHasMore must be written here, before checkHasMore reads it, because checkHasMore
        // ignores its list argument.
        mHasMore = TagRmi.loadTags(list, mAuthorId, lastId, mReferrer, pageIndex)
        return list
    }

    override fun getLoadedCount(value: List<Tag>?): Int {
        return value?.size ?: 0
    }

    override fun updateAdapterData(
        fa: CommonPageAdapter<Tag>?,
        value: List<Tag>?,
        newValue: Boolean,
        refresh: Boolean,
    ) {
        // With no adapter, nothing is updated and Unit is returned.
        return fa?.updateDataAndNotify(value, newValue) ?: Unit
    }

    override fun checkValidResponse(value: List<Tag>?): Boolean {
        // Both a null list and an empty list count as invalid responses.
        return value?.isNotEmpty() == true
    }

    override fun getPVEPage(): String {
        return "/Subscription"
    }

    override fun getStatsPage(): String {
        return "subscription"
    }

    override fun onHolderChildViewEvent(holder: BaseRecyclerViewHolder<Tag>?, eventType: Int) {
        super.onHolderChildViewEvent(holder, eventType)
        val item = holder?.data
        // Built for every event. For example, a row at layout position 3 gets the extra path
        // "/tag_list/3", and a null holder yields "/tag_list/null".
        val clickBean = ClickStatsBean(context).apply {
            val pveBuilder = PveStatsBuilder.create("/tag_list")
            pveBuilder.addPath("/tag_list/" + holder?.layoutPosition)
            pveCur = pveBuilder.build()
            put("tag_id", item?.id)
        }
        when (eventType) {
            // subscribe button
            20112 -> {
                clickBean.action = "subscribe"
                StatsReporter.reportClick(clickBean)
                item?.let {
                    // The adapterPosition of a null holder becomes the string "null".
                    ItemStats.clickSubscribe(it, holder?.adapterPosition.toString(), System.currentTimeMillis(), null)
                }
                // The same follow call serves both subscribe and unsubscribe; the direction
                // follows the tag's current follow state.
                FollowManager.getInstance().follow(mContext, item, getPVEPage())
            }

            // unsubscribe button
            20111 -> {
                clickBean.action = "unsubscribe"
                StatsReporter.reportClick(clickBean)
                item?.let {
                    ItemStats.clickUnsubscribe(it, holder?.adapterPosition.toString(), System.currentTimeMillis(), null)
                }
                FollowManager.getInstance().follow(mContext, item, getPVEPage())
            }

            // avatar click opens the hashtag landing page
            20110 -> {
                clickBean.action = "avatar"
                StatsReporter.reportClick(clickBean)
                // The landing page is opened only when both the fragment's context and the tag
                // exist.
                if (context != null && item != null) {
                    ItemStats.statsTagClick(item, holder?.adapterPosition.toString(), System.currentTimeMillis(), "")
                    HashTagLandingActivity.startHashTagLandingActivity(requireContext(), item, getPVEPage(), mReferrer, "")
                }
            }

            // card shown, reported once per tag
            20117 -> {
                // The row sends this code on every bind and before each avatar tap, so the result
                // of showCard decides whether the tag and show stats are reported.
                if (mStatsInfo.showCard(holder?.data?.id)) {
                    ItemStats.statsTagShow(holder?.data ?: throw NullPointerException(), holder?.adapterPosition.toString(), System.currentTimeMillis())
                    StatsReporter.reportShow(clickBean)
                }
            }
        }
    }

    companion object {
        fun create(): SubscribeTagListFragment {
            return SubscribeTagListFragment()
        }

        @JvmStatic
        fun newInstance(): SubscribeTagListFragment {
            return create()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
