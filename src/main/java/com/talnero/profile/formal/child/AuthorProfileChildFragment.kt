/*
 * Shows an author's published videos as a staggered feed and keeps it in step with account
 * changes, a detail-page feed and deferred exposure stats. Cards come from the presenter through
 * loadNet, and each first-page result or error is passed back to the presenter's view so the host
 * page can finish its own loading. A shared state manager, keyed by the activity's hash, reports
 * when exposure must wait; while it does, card ids collect in two sets and are replayed on scroll
 * or resume. setPresenter must be called before any method that reads the presenter.
 */
package com.talnero.profile.formal.child

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.gms.common.util.CollectionUtils
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.lenovo.anyshare.main.stats.bean.ExtraLayoutParams
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.core.Logger
import com.talnero.core.utils.ui.ViewStateUtils
import com.talnero.entity.card.SZContentCard
import com.talnero.entity.card.SZCard
import com.talnero.entity.item.ActivityItem
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.getDimenPixelSize
import com.talnero.profile.AuthorConfig
import com.talnero.profile.adapter.AuthorPublishListAdapter
import com.talnero.profile.formal.model.AssistModel
import com.talnero.stats.CardContentStats
import com.talnero.uploadvideo.UploadVideoGuideDialog
import com.talnero.video.stagger.BaseStaggerFeedFragment

import funu.AuthorProfilePresenter
import funu.AuthorProfileView
import funu.AuthorStatsReporter
import funu.CacheStrategy
import funu.FeedCardListHost
import funu.ActivityStateManager
import funu.NoCacheStrategy
import funu.PveStatsBuilder
import funu.StatsReporter
import funu.VideoDetailRouter

import java.lang.ref.WeakReference

import video.watchit.R

/**
 * 作者个人主页子 Fragment——视频
 */
class AuthorProfileChildFragment : BaseStaggerFeedFragment(), Observer<SZSubscriptionAccount?>, FeedCardListHost {

    /**
     * Supplies cards, paging state, the account, the portal and the host view; reading it before
     * setPresenter throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: AuthorProfilePresenter
    /**
     * Set once the empty-feed stat has been sent, so onResponse reports it at most once per
     * fragment instance.
     */
    private var isEmptyVideo = false

    fun setPresenter(presenter: AuthorProfilePresenter) {
        this.presenter = presenter
    }

    override fun hasFeedMore(): Boolean {
        return presenter.hasMore
    }

    override fun isFeedLoading(): Boolean {
        return isLoading
    }

    /**
     * Mirrors the latest visibility hint; onResponse only sends the empty-feed stat while this is
     * true.
     */
    private var isVisibleToUser = false

    /**
     * 统一处理卡片延迟曝光和入场特效
     */
    private val mShowCards = HashSet<String>()
    /**
     * Ids whose entrance effect was deferred; these are replayed only from onResume, since the
     * scroll replay passes withEffect as false.
     */
    private val mEffectShowCards = HashSet<String>()
    private val mHandler = Handler()
    /**
     * Holds the fragment weakly so a pending post cannot keep a destroyed fragment alive; one
     * instance is reused so removeCallbacks can cancel the earlier post.
     */
    private val mReloadTask by lazy { ReloadTask(WeakReference(this)) }
    private val mStateManager by lazy { ActivityStateManager.create() }
    private val offset by lazy { HeaderOffsetProvider() }

    private class ReloadTask(private val pageRef: WeakReference<AuthorProfileChildFragment>) : Runnable {
        override fun run() {
            // Does nothing when the fragment has already been collected; otherwise drops queued
            // requests before loading the first page again.
            pageRef.get()?.apply {
                clearAllRequestTask()
                loadDataForFirstTime()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 监听用户信息变更
        activity?.run {
            // The fragment is both lifecycle owner and observer, so updates stop when it is
            // destroyed; each new account arrives in onChanged.
            AssistModel.Factory.get(this).accountUpdate.observe(this@AuthorProfileChildFragment, this@AuthorProfileChildFragment)
        }
    }

    /**
     * Resets the list on each account change and, if the page is shown and an account is present,
     * schedules a reload. Example: three updates within 50 ms each remove the previous task, so
     * only one reload runs, 50 ms after the last update.
     */
    override fun onChanged(account: SZSubscriptionAccount?) {
        if (!adapter.isEmpty) {
            adapter.setNoFooter()
            adapter.clearDataAndNotify()
            recyclerView?.run {
                post(PostedTask(this@AuthorProfileChildFragment))
            }
        }
        showProgressBar(false)
        showEmptyView(false)
        showErrorView(false)
        // With the filter off, a hidden parent page blocks the reload even when this child is
        // marked visible.
        if (!AuthorConfig.isVideoFilterEnabled() && parentFragment?.userVisibleHint == false) {
            return
        }
        if (!userVisibleHint) {
            return
        }
        if (account == null) return
        mHandler.removeCallbacks(mReloadTask)
        mHandler.postDelayed(mReloadTask, 50L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Binds null under the same activity tag that afterViewCreated bound this fragment to.
        mStateManager.bind(activityTag, null)
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        // Cancelled before the view goes away, since ReloadTask clears requests and reloads the
        // list.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun getStatsPage(): String {
        return "subscription"
    }

    override fun getPVEArea(): String {
        return "/feed"
    }

    /**
     * Exposure, click and area-click stats are all skipped while the presenter has no account.
     */
    override fun statsVideoContentShow(card: SZCard?, item: SZItem?, mm: PveStatsBuilder?, refer: String?, params: ExtraLayoutParams?) {
        presenter.account?.let {
            AuthorStatsReporter.reportCardItemExposure(context, it, card, item, presenter.portal, mm, refer, params)
        }
    }

    override fun statsVideoContentClick(card: SZCard?, item: SZItem?, mm: PveStatsBuilder?, refer: String?, params: ExtraLayoutParams?, area: CardContentStats.ClickArea?, channel: String?) {
        presenter.account?.let {
            AuthorStatsReporter.reportCardAuthorClick(context, it, card, item, presenter.portal, mm, refer, params)
        }
    }

    override fun statsContentAction(mm: PveStatsBuilder?, refer: String?, card: SZCard?, item: SZItem?, area: CardContentStats.ClickArea?) {
        presenter.account?.let {
            AuthorStatsReporter.reportCardItemAreaClick(context, it, presenter.portal, mm, refer, card, item, area)
        }
    }

    override fun supportLoadMoreWhenNorMore(): Boolean = false

    override fun isEnablePullRefresh(): Boolean = false

    override fun loadNet(lastId: String?): MutableList<SZCard>? {
        return presenter.loadCards(lastId)
    }

    override fun afterViewCreated() {
        super.afterViewCreated()
        // Registers this fragment under the activity tag so the state manager can report deferral
        // for this page.
        mStateManager.bind(activityTag, this)
    }

    override fun onRecyclerScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
        super.onRecyclerScrolled(recyclerView, dx, dy)
        // While deferred, scrolling replays nothing; queued ids wait for a later scroll or
        // onResume.
        if (mStateManager.isDeferred(activityTag)) {
            return
        } else if (!mShowCards.isEmpty()) {
            // 添加滑动时曝光逻辑
            tryToShowImplicitCards(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resume replays with effects, so deferred entrance effects run here as well as deferred
        // exposures.
        if (!mShowCards.isEmpty()) {
            tryToShowImplicitCards(true)
        }
    }

    /**
     * Walks the visible adapter positions, maps each to a basic position to read the card, and
     * retries any queued exposure or effect. Base methods are called directly so the deferral
     * check in the overrides does not run again; an id leaves its set only when the base returns
     * true, and cards without a view holder stay queued.
     */
    private fun tryToShowImplicitCards(withEffect: Boolean) {
        val firstVisible = getFirstVisiblePosInRecyclerView()
        val lastVisible = getLastVisiblePosInRecyclerView()

        (firstVisible..lastVisible).forEach { pos ->
            val item = adapter.getItem(adapter.getBasicPosition(pos))
            if (item is SZContentCard) {
                val isInShowCards = mShowCards.contains(item.id)
                val isInEffectCards = withEffect && mEffectShowCards.contains(item.id)
                // 没有待处理的曝光
                if (!isInShowCards && !isInEffectCards) return@forEach
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(pos)
                // ViewHolder 尚未创建则跳过
                if (viewHolder == null) return@forEach
                if (isInShowCards && super.handleContentShow(item, pos)) {
                    mShowCards.remove(item.id)
                }
                if (isInEffectCards && super.handleContentEffectShow(item, pos)) {
                    mEffectShowCards.remove(item.id)
                }
            }
        }
    }

    /**
     * While deferred, the card id is queued and false tells the caller the exposure has not
     * happened; otherwise any queued copy is cleared and the base decides.
     */
    override fun handleContentShow(card: SZContentCard?, pos: Int): Boolean {
        if (mStateManager.isDeferred(activityTag)) {
            mShowCards.add(card?.id ?: "")
            return false
        }

        card?.id?.let {
            mShowCards.remove(it)
        }
        return super.handleContentShow(card, pos)
    }

    /**
     * Same rule as handleContentShow, but for entrance effects and the effect set.
     */
    override fun handleContentEffectShow(card: SZContentCard?, pos: Int): Boolean {
        if (mStateManager.isDeferred(activityTag)) {
            mEffectShowCards.add(card?.id ?: "")
            return false
        }

        card?.id?.let {
            mEffectShowCards.remove(it)
        }
        return super.handleContentEffectShow(card, pos)
    }

    /**
     * Finds the basic position of ct near position: if the card is not there, it probes outward
     * one step at a time, after then before, up to basicItemCount - 1 steps, and returns -1 when
     * not found. Example: position 5 with the card at 3 checks 6, 4, 7, then 3, and returns 3.
     */
    private fun getFeedBasicPosition(ct: SZCard, position: Int): Int {
        var newPosition = position
        val basicItemCount = adapter.getBasicItemCount()
        val feedCard = adapter.getItem(newPosition)
        if (feedCard == null || feedCard.id != ct.id) {
            var hasPost = false
            for (index in 1 until basicItemCount) {
                var posNext = position + index
                val item = adapter.getBasicItem(posNext)
                if (item != null && item.id == ct.id) {
                    newPosition = posNext
                    hasPost = true
                    break
                }
                posNext = position - index
                val preItem = adapter.getBasicItem(posNext)
                if (preItem != null && preItem.id == ct.id) {
                    newPosition = posNext
                    hasPost = true
                    break
                }
            }
            if (!hasPost) {
                return -1
            }
        }
        return newPosition
    }

    /**
     * Key for the hosting activity; the same value is used for bind, unbind, each deferral check
     * and the detail page route.
     */
    private val activityTag: String?
        get() = activity?.hashCode().toString()

    override fun onUserVisibleHintChanged(isVisibleToUser: Boolean) {
        super.onUserVisibleHintChanged(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    override fun getFeedCardList(): MutableList<SZCard> {
        return mAllItems
    }

    /**
     * Returns false without a request when the presenter reports nothing more to load.
     */
    override fun loadFeedMore(lastId: String?): Boolean {
        if (!hasMore()) {
            return false
        }
        Logger.log("FeedDetailSync", "Feed=====loadFeedMore，lastCardId = ${getLastId()}")
        return loadNetData(lastId)
    }

    /**
     * True only when lastId is non-empty and equals the id of the final card in mAllItems; an
     * empty list gives false.
     */
    override fun isSameFeedList(lastId: String?): Boolean {
        if (TextUtils.isEmpty(lastId)) {
            return false
        }
        val count = mAllItems.size
        if (count > 0) {
            val lastItem = mAllItems.get(count - 1)
            if (lastItem != null && lastItem.id == lastId) {
                return true
            }
        }
        return false
    }

    /**
     * Scrolls the feed to the card the detail page reached and, if that card's inner item was
     * never counted as shown, marks it for implicit exposure.
     */
    @SuppressLint("RestrictedApi")
    override fun scrollToFeedPosition(feedCard: SZCard?, pos: Int) {
        if (feedCard == null) {
            return
        }
        val basicPosition = getFeedBasicPosition(feedCard, pos)
        if (basicPosition == -1) {
            return
        }
        // Turns the basic index into the adapter position that the layout manager scrolls to.
        val realPosition = adapter.getActualPosition(basicPosition)
        // Scrolling needs more than two adapter rows and an actual position above 1; nearer
        // targets are left where they are.
        if (adapter != null && adapter.itemCount > 2 && realPosition > 1) {
            (presenter.view as AuthorProfileView).onScrollToFeedPosition()
            Logger.log("FeedDetailSync", "Feed=====scrollToFeedPosition, realPosition = $realPosition")
            (mRecyclerView.layoutManager as StaggeredGridLayoutManager).scrollToPositionWithOffset(realPosition, offset)
            var feedContent = adapter.getBasicItem(basicPosition)
            if (feedContent is SZContentCard) {
                val item = feedContent.getInnerItem()
                var contentId: String? = null
                if (item is SZItem) {
                    contentId = item.getItemId()
                } else if (item is ActivityItem) {
                    contentId = item.getItemId()
                }
                // Only SZItem and ActivityItem give an id; for any other inner item nothing is
                // marked.
                if (contentId != null && statsInfo.hasShowCardItem(contentId) == false) {
                    Logger.log("FeedDetailSync", "Feed=====scrollToFeedPosition, setImplicitShow = $realPosition")
                    feedContent.setImplicitShow(true)
                }
            }
        }
    }

    override fun handleDetailCardRemove(cardItem: SZCard?, position: Int) {
    }

    override fun getLastId(): String? {
        val adapterContent = adapter
        // Reads the adapter's last card; only content cards yield an id, and it is the inner
        // item's id rather than the card id.
        val lastCard = adapterContent.last
        if (lastCard is SZContentCard) {
            return lastCard.item?.itemId
        }
        return null
    }

    override fun hasMore(): Boolean {
        return presenter.hasMore
    }

    override fun createAdapter(): CommonPageAdapter<SZCard> {
        return AuthorPublishListAdapter(requestManager, impressionTracker)
    }

    override fun createCacheStrategy(key: String?): CacheStrategy {
        return NoCacheStrategy.getInstance()
    }

    /**
     * Missing arguments give true, but a bundle that lacks the key reads as false.
     */
    override fun shouldShowProgressBar(): Boolean {
        // 有些情况下没有获取到Arguments，所以结果应该返回True
        return arguments?.getBoolean("load_data_first_enter") ?: true
    }

    override fun shouldRemoveCardWhenNotInterest(): Boolean {
        return false
    }

    override fun getPVEPage(): String? {
        return "/author"
    }

    override fun turnToVideoPlayDetailPage(holder: BaseRecyclerViewHolder<*>?, item: SZItem?, statsPortal: String?, extraPortal: String?): Boolean {
        // Opening the detail page is refused while the view is gone or clicked again too soon.
        // Otherwise item must be non-null.
        view ?: return false
        if (ViewStateUtils.isEmptyState(view)) {
            return false
        } else {
            // The activity tag passed here is the same key the state manager uses for this page.
            VideoDetailRouter.open(activity, statsPortal, item!!, presenter.account?.id, activityTag, extraPortal, item.pveCur)
            return true
        }
    }

    override fun getLoadingMarginTop(): Int {
        // Returned as a negative margin, by the size of that dimension.
        return -getDimenPixelSize(R.dimen.ix)
    }

    override fun onResponse(isLoadNet: Boolean, isFirst: Boolean, data: List<SZCard>?) {
        super.onResponse(isLoadNet, isFirst, data)
        // CollectionUtils.isEmpty treats null as empty, so a null response also sends the stat.
        if (CollectionUtils.isEmpty(data) && isEmptyVideo == false && isVisibleToUser) {
            val clickStatsBean = ClickStatsBean(context)
            clickStatsBean.path = "/author/video/empty"
            clickStatsBean["author_id"] = presenter.account?.id
            StatsReporter.report(clickStatsBean)
            isEmptyVideo = true
        }
    }

    override fun onNetResponse(isFirstPage: Boolean, cards: MutableList<SZCard>?) {
        super.onNetResponse(isFirstPage, cards)
        if (isFirstPage) {
            // Nested scrolling is enabled only when the first page has cards; the host is told the
            // load finished either way, with null meaning no error.
            if (cards?.isEmpty() == false) {
                (presenter.view as AuthorProfileView).enableNestedScroll()
                recyclerView?.setNestedScrollingEnabled(true)
            }
            (presenter.view as AuthorProfileView).onFirstChildFragmentLoadComplete(null)
        }
    }

    override fun onNetError(isFirstPage: Boolean, e: Throwable?) {
        super.onNetError(isFirstPage, e)
        // The error reaches the host only for the first page; errors on later pages stay with the
        // base class.
        if (isFirstPage) {
            (presenter.view as AuthorProfileView).onFirstChildFragmentLoadComplete(e)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onInitRecyclerViewEx(recyclerView: RecyclerView?) {
        super.onInitRecyclerViewEx(recyclerView)
        // Fading edges and overscroll glow are turned off for this list.
        recyclerView?.setVerticalFadingEdgeEnabled(false)
        recyclerView?.setOverScrollMode(View.OVER_SCROLL_NEVER)
    }

    override fun shouldLoadDataForFirstEnter(): Boolean {
        return arguments?.getBoolean("load_data_first_enter") ?: true
    }

    override fun statsVideoContentPgcShow(): Boolean {
        return false
    }

    /**
     * Needs the fragment's view, since requireView throws otherwise; the click listener is set on
     * every call, even when the view is hidden.
     */
    fun setEmptyView(text: String, drawable: Drawable, visibility: Int) {
        requireView().findViewById<ImageView>(R.id.a0p).setImageDrawable(drawable)
        requireView().findViewById<TextView>(R.id.avr).text = text
        requireView().findViewById<TextView>(R.id.g3).visibility = visibility
        requireView().findViewById<TextView>(R.id.g3).setOnClickListener(EmptyViewClickListener(this))
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.j2
    }

    override fun initEmptyView(emptyView: View?) {
        // The owner sees one text and image with a visible action view; other viewers see another
        // pair with that view gone.
        if (presenter.isSelf()) {
            context?.getString(R.string.a0p)?.let {
                ContextCompat.getDrawable(requireContext(), R.drawable.a4j)?.let { it1 ->
                    setEmptyView(it, it1, View.VISIBLE)
                }
            }
        } else {
            context?.getString(R.string.al2)?.let {
                ContextCompat.getDrawable(requireContext(), R.drawable.a4l)?.let { it1 ->
                    setEmptyView(it, it1, View.GONE)
                }
            }
        }
    }

    fun showUploadVideoDialog() {
        val uploadVideoGuideDialog = UploadVideoGuideDialog()
        // Casts context to FragmentActivity, so this must only run while attached to such an
        // activity.
        uploadVideoGuideDialog.show((context as FragmentActivity).supportFragmentManager, "info", pvePage)
    }
}
