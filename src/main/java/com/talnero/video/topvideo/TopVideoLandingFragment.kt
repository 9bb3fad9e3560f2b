/*
 * Hosts the "top_page" staggered video feed and wires its collapsing header. The header views
 * found in initView are shared with TitleOffsetListener, which restyles them as the app bar
 * scrolls. Page-in, show and click stats are built with PveStatsBuilder and sent through
 * StatsReporter. The fragment also acts as a FeedCardListHost and registers itself in
 * ActivityStateManager under activityTag. Through that registration, outside callers can read the
 * card list, page in more cards and scroll back to a card. Load-more results and errors are
 * forwarded to the state stored under the same tag. The manager is obtained in onCreate, used in
 * afterViewCreated and cleared in onDestroy.
 */
package com.talnero.video.topvideo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.lenovo.anyshare.main.stats.bean.PageStatsBean
import com.lenovo.anyshare.main.stats.bean.ExtraLayoutParams
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.base.fragment.LoadPortal
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.core.utils.ui.ViewStateUtils
import com.talnero.entity.card.SZCard
import com.talnero.entity.card.SZContentCard
import com.talnero.entity.card.TopXStyle
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.ActivityItem
import com.talnero.stats.CardContentStats
import com.talnero.video.feed.CollectionJsonBuilder
import com.talnero.video.stagger.StaggerFeedFragment

import funu.PveStatsBuilder
import funu.StatsReporter
import funu.FeedCardListHost
import funu.ActivityStateManager
import funu.VideoDetailLauncher as VideoRouter
import funu.DensityUtils
import funu.TipLayoutUtils

import video.watchit.R

class TopVideoLandingFragment : StaggerFeedFragment(), FeedCardListHost {

    companion object {
        @JvmStatic
        fun newInstance(
            channelValue: String?,
            pageFrom: String?,
            referrer: String?
        ): TopVideoLandingFragment {
            // The three values are stored as fragment arguments under these keys.
            val fragment = TopVideoLandingFragment()
            val bundle = Bundle()
            bundle.putString("collection_value", channelValue)
            bundle.putString("portal_from", pageFrom)
            bundle.putString("referrer", referrer)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mStateManager: ActivityStateManager? = null
    private var mAppBarLayout: AppBarLayout? = null
    internal var mTitleTv: TextView? = null
    internal var mTitleContainer: ViewGroup? = null
    internal var mBackBtn: ImageView? = null
    internal var mTopBg: ImageView? = null
    internal var mDividerH: View? = null
    internal var mBgDown: ImageView? = null
    /**
     * Shared with TitleOffsetListener, which sets its alpha on every offset and installs it as the
     * title container background. It starts as opaque white.
     */
    internal val mTitleBg = ColorDrawable(Color.WHITE)

    override fun getContentViewLayout(): Int {
        return R.layout.j4
    }

    override fun createAdapter(): CommonPageAdapter<SZCard> {
        return TopVideoAdapter(getRequestManager(), impressionTracker)
    }

    override fun getStatsPage(): String {
        return "top_page"
    }

    override fun getPVEPage(): String {
        return "/top_page"
    }

    /**
     * super runs first so mReferrer holds the argument value. A blank referrer is replaced, and
     * mCollectionValue ends as "t_top" whatever super assigned.
     */
    override fun parseArgs(args: Bundle?) {
        super.parseArgs(args)

        if (mReferrer.isNullOrBlank()) {
            setReferrer(CollectionJsonBuilder.build("t_top", "t_top"))
        }

        mCollectionValue = "t_top"
    }

    override fun initView(rootView: View?) {
        super.initView(rootView)
        // With a null root, every view field stays null. The ?. calls here and in
        // TitleOffsetListener then do nothing.
        if (rootView == null) {
            return
        }
        mBackBtn = rootView.findViewById(R.id.jd)
        mBackBtn?.setOnClickListener(BackButtonClickListener(this))
        mTitleContainer = rootView.findViewById(R.id.awv)
        mAppBarLayout = rootView.findViewById(R.id.d6)
        mTitleTv = rootView.findViewById(R.id.awy)
        mTopBg = rootView.findViewById(R.id.a4p)
        mDividerH = rootView.findViewById(R.id.yc)
        mBgDown = rootView.findViewById<ImageView>(R.id.f2)
        mAppBarLayout?.addOnOffsetChangedListener(TitleOffsetListener<AppBarLayout>(this))
        // This must follow the mTopBg lookup. It sets mTopBg's minimum height, which
        // TitleOffsetListener subtracts to get the collapse range.
        wrapStatusBar(mTitleContainer)
    }

    private fun wrapStatusBar(titleContainer: View?) {
        val statusBarHeight: Int = TipLayoutUtils.getStatusBarHeight(activity)
        // Only the top padding is set, pushing the title below the status bar.
        titleContainer?.setPadding(0, statusBarHeight, 0, 0)
        // Sets the collapsed height. For example, if dpToPx(48f) returns 144 and the status bar is
        // 72, minimumHeight becomes 216.
        mTopBg?.minimumHeight = DensityUtils.dpToPx(48f) + statusBarHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mStateManager = ActivityStateManager.getInstance()
    }

    override fun afterViewCreated() {
        super.afterViewCreated()
        mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Registers under the same key that onNetResponse, onNetError and onDestroy use.
        mStateManager?.setFragment(activityTag, this)
        val pageStats = PageStatsBean(context)
        val pve = PveStatsBuilder.create(getPVEPage())
        pve.addPath("/x/x")
        // The page path is "/top_page" followed by "/x/x".
        pageStats.pagePath = pve.build()
        StatsReporter.reportPageIn(pageStats)
    }

    override fun handleContentShow(card: SZContentCard?, position: Int): Boolean {
        // A show is reported only when a manager exists, this activity is not deferred, and
        // statsInfo.showCard accepts the card id. The method returns true in every case.
        if (mStateManager != null && !mStateManager!!.isDeferred(activityTag)
            && statsInfo.showCard(card?.id)
        ) {
            val stats = ClickStatsBean(context)
            val builder = PveStatsBuilder.create(getPVEPage())
            // For example, position 4 gives the path "/top_video/4".
            builder.addPath("/top_video/${position}")
            stats.pveCur = builder.build()
            val item = card?.item
            // The content id and item type are added only for SZItem content.
            if (item is SZItem) {
                stats.put("content_id", item.id)
                stats.put("item_type", item.itemType)
            }
            StatsReporter.reportShow(stats)
        }
        return true
    }

    override fun handleCardClickReport(
        clickArea: CardContentStats.ClickArea?,
        card: SZCard?,
        pveStatsBuilder: PveStatsBuilder?,
        portal: String?
    ) {
    }

    override fun handleDetailCardRemove(card: SZCard?, position: Int) {
    }

    override fun statsLoadResult(action: String?, step: Int, errMsg: String?, portal: LoadPortal?) {
    }

    override fun statsVideoContentClick(
        card: SZCard?,
        item: SZItem?,
        pveStatsBuilder: PveStatsBuilder?,
        portal: String?,
        params: ExtraLayoutParams?,
        clickArea: CardContentStats.ClickArea?,
        referrer: String?
    ) {
        val url = ClickStatsBean(context)
        val builder = PveStatsBuilder.create(getPVEPage())
        // With a null card, the template produces "/top_video/null".
        builder.addPath("/top_video/${card?.position}")
        url.pveCur = builder.build()
        url.clickType = "detail"
        url.put("content_id", item?.id)
        url.put("item_type", item?.itemType)

        StatsReporter.reportClick(url)
    }

    override fun turnToVideoPlayDetailPage(
        holder: BaseRecyclerViewHolder<*>?,
        item: SZItem?,
        portal: String?,
        referrer: String?
    ): Boolean {
        // Returns false without launching when the view is gone or hidden.
        val currentView = view ?: return false
        if (ViewStateUtils.isHidden(currentView)) {
            return false
        }

        // Passes activityTag, the same key this fragment is registered under.
        VideoRouter.startWithActivityTag(activity, item, portal, referrer, activityTag, "")

        return true
    }

    private fun computeTopXStyle(pos: Int): TopXStyle? {
        // Only the first three indices get a rank style.
        return when (pos) {
            0 -> TopXStyle.TOP_1
            1 -> TopXStyle.TOP_2
            2 -> TopXStyle.TOP_3
            else -> null
        }
    }

    override fun afterProcessData(
        autoRefresh: Boolean,
        isFirst: Boolean,
        items: List<SZCard>?
    ) {
        super.afterProcessData(autoRefresh, isFirst, items)
        // Ranks are applied only on auto refresh, and only to the first three cards in items.
        // Non-content cards still use up an index. For example, if the card at index 1 is not an
        // SZContentCard, the card at index 2 still gets TOP_3.
        if (autoRefresh) {
            items?.take(3)?.forEachIndexed { index, szCard ->
                if (szCard is SZContentCard) {
                    szCard.item?.topXStyle = computeTopXStyle(index)
                }
            }
        }
    }

    override fun getFeedCardList(): List<SZCard> {
        return mAllItems
    }

    override fun isFeedLoading(): Boolean {
        return isLoading
    }

    override fun hasFeedMore(): Boolean {
        return hasMore()
    }

    override fun loadFeedMore(lastId: String?): Boolean {
        // Returns false without starting a request when nothing more is available. Otherwise it
        // returns loadNetData's result.
        if (!hasMore()) {
            return false
        }
        return loadNetData(lastId)
    }

    override fun isSameFeedList(listId: String?): Boolean {
        // Only the last card's id is compared. An empty list always gives false.
        val size = mAllItems.size
        if (size > 0) {
            val lastFeedCard: SZCard? = mAllItems[size - 1]
            if (lastFeedCard != null && lastFeedCard.id == listId) {
                return true
            }
        }
        return false
    }

    override fun getAdapter(): TopVideoAdapter {
        return super.getAdapter() as TopVideoAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the registration made in afterViewCreated by storing null under the same tag.
        ActivityStateManager.getInstance().setFragment(activityTag, null)
    }

    override fun scrollToFeedPosition(targetCard: SZCard?, position: Int) {
        if (targetCard == null) {
            return
        }
        // A target that cannot be found near the position leaves the list untouched.
        val basicPosition = getBasicPosition(targetCard, position)
        if (basicPosition == -1) {
            return
        }
        // Collapses the app bar with animation before scrolling.
        mAppBarLayout?.setExpanded(false, true)
        // The basic position is converted with getActualPosition before scrolling.
        val actualPosition = adapter.getActualPosition(basicPosition)
        val layoutManager = mRecyclerView.layoutManager as StaggeredGridLayoutManager?
        layoutManager?.scrollToPositionWithOffset(actualPosition, 0)
        adapter.getBasicItem(basicPosition)?.apply {
            if (this is SZContentCard) {
                // Only SZItem and ActivityItem provide an id. Any other content yields "", which
                // skips the implicit-show flag.
                val id = when (val item = contentItem) {
                    is SZItem -> item.id
                    is ActivityItem -> item.id
                    else -> ""
                }
                // The card is flagged as implicitly shown only if statsInfo has not yet recorded
                // its item id.
                if (id.isNotEmpty() && !this@TopVideoLandingFragment.statsInfo.hasShowCardItem(id)) {
                    setImplicitShow(true)
                }
            }
        }
    }

    // Searches outward from position for the card with the same id; -1 if not found
    private fun getBasicPosition(targetCard: SZCard, position: Int): Int {
        // The exact position is checked via getItem first. Then +k and -k are tried for k from 1
        // to basicItemCount. For example, from 5 the order is 6, 4, 7, 3, and so on, so the
        // nearest match wins and ties go to the higher index.
        val current = adapter.getItem(position)
        if (current != null && current.id == targetCard.id) {
            return position
        }
        (1..adapter.basicItemCount).forEach {
            adapter.getBasicItem(position + it)?.apply {
                if (this.id == targetCard.id) {
                    return position + it
                }
            }
            adapter.getBasicItem(position - it)?.apply {
                if (this.id == targetCard.id) {
                    return position - it
                }
            }
        }
        return -1
    }

    override fun onNetResponse(refresh: Boolean, data: List<SZCard>?) {
        super.onNetResponse(refresh, data)
        // Only load-more responses are forwarded, carrying mPageItems and the current hasMore.
        // Refresh results are not passed to the state.
        if (!refresh) {
            mStateManager?.getState(activityTag)?.onResult(
                mPageItems,
                hasMore()
            )
        }
    }

    override fun onNetError(refresh: Boolean, e: Throwable?) {
        super.onNetError(refresh, e)
        // As in onNetResponse, only load-more failures reach the registered state.
        if (!refresh) {
            mStateManager?.getState(activityTag)?.onError(e)
        }
    }

    private val activityTag: String
        get() = (activity?.hashCode() ?: 0).toString()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
