/*
 * Shows one video in a short 16:9 player strip at the top, with a child VideoInfoFragment below
 * it, and builds on DetailAdFragment's pager, player presenter and related-list loading. Clicks
 * from the info area reach it as LiveData values on two activity-scoped view models, each handled
 * by an observer class that is given this fragment. Commands from item holders go through
 * onHolderPageClickEvent, which drives the player, stats, sharing and follow actions. Toggling
 * full screen switches the pager between the fixed strip and a scrollable full-height list, and
 * returning from it re-plays whatever page the user reached. Related-list responses are copied
 * into VideoDetailViewModel before the base class handles them.
 */
package com.talnero.minivideo.v2.ui

import android.content.Intent
import com.talnero.hashtag.landing.HashTagLandingActivity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.ads.ContextHolder
import com.talnero.ads.baseadapter.landing.SAdLandingPageActivity
import com.talnero.ads.sharemob.ShareMobAd
import com.talnero.base.activity.BaseTodoInstance
import com.talnero.base.swipeback.SwipeBackActivity
import com.talnero.base.util.config.ErrorConfig
import com.talnero.component.ads.AdInserter.AdPageInfo
import com.talnero.component.login.config.LoginConfig
import com.talnero.core.lang.AppContext
import com.talnero.core.utils.Utils
import com.talnero.core.utils.ui.ClickUtils
import com.talnero.core.utils.ui.SafeToast
import com.talnero.download.task.DownloadRecord
import com.talnero.entity.card.SZContentCard
import com.talnero.entity.card.SZCard
import com.talnero.entity.SZAdCard
import com.talnero.entity.item.SZItem
import com.talnero.follow.FollowFrom
import com.talnero.follow.FollowManager
import com.talnero.listplayer.ListPlayerHelper
import com.talnero.listplayer.YtbWebActivity
import com.talnero.minivideo.adapter.base.BaseItemHolder
import com.talnero.minivideo.helper.FollowIconHelper
import com.talnero.minivideo.ui.DetailAdFragment
import com.talnero.minivideo.v2.vm.EventViewModel
import com.talnero.minivideo.v2.vm.VideoDetailViewModel
import com.talnero.minivideo.widget.like_anim.LikeEruptView
import com.talnero.preload.feed.FeedPreloadHelper
import com.talnero.rmi.entity.feed.DetailRelatedEntity
import com.talnero.siplayer.PlayerContainerView
import com.talnero.siplayer.component.external.OrientationComp
import com.talnero.stats.CardContentStats
import com.talnero.stats.CommonStats
import com.talnero.stats.ItemStats
import com.talnero.video.stagger.helper.StaggerCardHelper
import funu.DetailHost
import funu.FeedbackHelper
import funu.GpLandingHelper
import funu.MiniDetailShareABTest
import funu.NetworkUtils
import funu.PortalHelper
import funu.ShareReporter
import funu.StatsReporter
import funu.EventBus
import funu.YtbWebConfig
import video.watchit.R
import java.util.HashSet
import funu.PveStatsBuilder

/**
 * A simple [Fragment] subclass.
 * Use the [DetailFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DetailFragment : DetailAdFragment() {

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for EventViewModel
     * gets this same instance; the lazy lookup needs the fragment to be attached.
     */
    private val mEventVM: EventViewModel by lazy { ViewModelProvider(requireActivity()).get(EventViewModel::class.java) }
    /**
     * Cards already checked by startGpLandingPage; membership uses equals, and doDestroyRelease
     * empties the list.
     */
    private val mAutoShowGpLandingPageStats: MutableList<SZCard> = mutableListOf()
    /**
     * Created and attached in onViewCreated; progress, login and next-play stats are forwarded to
     * it.
     */
    private var mInfoFragment: VideoInfoFragment? = null
    /**
     * Assigned in showBackView during onViewCreated; notifyFullScreenStatusChange reads it, so a
     * full-screen change before the view exists would throw.
     */
    private lateinit var mBackView: View
    /**
     * Internal so the observer classes in this package can read and update the current item and
     * related list.
     */
    internal val mViewModel: VideoDetailViewModel by lazy { ViewModelProvider(requireActivity()).get(VideoDetailViewModel::class.java) }
    /**
     * Set the first time page 0 of related data arrives, so that preload is scheduled once;
     * onDestroyView uses it to schedule an immediate preload if that never happened.
     */
    private var mHasHomeFeedPreload = false
    /**
     * Item ids that have already sent player-error feedback; created on demand by
     * getFeedbackRequestCache.
     */
    private var mFeedbackRequestCache: HashSet<String>? = null
    /**
     * Set when the page changes while in full screen and cleared on entering full screen; on
     * leaving full screen it makes the fragment play the content card the user ended on.
     */
    private var needReloadData = false

    /**
     * Read once; used with integer division for the strip height, e.g. a width of 1080 gives 1080
     * / 16 = 67, then 67 * 9 = 603 pixels.
     */
    private val mScreenWidth by lazy {
        resources.displayMetrics.widthPixels
    }
    private val mStatusBarHeight by lazy {
        Utils.getStatusBarHeight(mContext)
    }

    /**
     * Found in onViewCreated; launchLikeAnim emits into it and does nothing while it is null.
     */
    internal var mLikeEruptView: LikeEruptView? = null

    /**
     * long-press like animation view
     */
    internal var mLongPressAnim : LottieAnimationView? = null
    internal var mLastClickLikeTime: Long = 0

    // true once the long-press like has finished, false when it was cancelled
    internal var isLongPressFinish: Boolean = false
    /**
     * Rebuilt in handlePageSelected for each holder that is a DetailHost; while null, finish and
     * cancel of the long press report nothing and show no like.
     */
    private var mLongPressFinishOperator: FollowIconHelper? = null
    /**
     * Inflated from its ViewStub on the first page selection and then reused for every later
     * FollowIconHelper.
     */
    private var mAddOneIv: ImageView? = null


    companion object {
        /**
         * Stores the arguments read back in onViewCreated; ctags is written only when non-empty,
         * so an empty or null value reads back as null.
         */
        fun newInstance(from: String?, id: String?, item: String?, referrer: String?, ctags: String?): DetailFragment {
            return DetailFragment().apply {
                arguments = Bundle().apply {
                    putString("portal_from", from)
                    putString("content_id", id)
                    putString("key_item", item)
                    putString("referrer", referrer)
                    if (!TextUtils.isEmpty(ctags)) {
                        putString("ctags", ctags)
                    }
                }
            }
        }
    }

    /**
     * 执行了长按点赞动画
     */
    internal fun doPressAnim(){
        // The stub is inflated only on the first call and the result cached; if the view is
        // missing or not of the expected type the field stays null and no animation plays.
        if (mLongPressAnim == null) {
            mLongPressAnim = view?.findViewById<View>(R.id.a_2)?.let { it as? ViewStub }
                ?.inflate()?.let { it as? LottieAnimationView }
            mLongPressAnim?.also {
                it.imageAssetsFolder = "long_press_like/long_press/images"
                it.setAnimation("long_press_like/long_press/data.json")
                // The listener holds this fragment, so it can drive the finish and cancel handling
                // below when the animation ends.
                it.addAnimatorListener(LongPressAnimListener(this))
            }
        }

        mLongPressAnim?.also {
            // cancelPressAnim plays the animation backwards by reversing its speed; a negative
            // speed left by a cancel is flipped back here so a new press always plays forward.
            if (it.speed < 0) {
                it.reverseAnimationSpeed()
            }
            it.visibility = View.VISIBLE
            it.playAnimation()
        }
    }

    internal fun cancelPressAnim(){
        // Reversing and resuming makes the animation run back from the frame it reached, rather
        // than jumping to its start.
        isLongPressFinish = false
        if (mLongPressAnim != null){
            mLongPressAnim?.apply {
                reverseAnimationSpeed()
                resumeAnimation()
            }
        }
        mLongPressFinishOperator?.reportResult("cancel")
    }

    internal fun finishPressAnim(view: View?){
        isLongPressFinish = true
        // When offline a tip is shown and "failed" is reported before any like is shown, although
        // isLongPressFinish stays true.
        if (!NetworkUtils.isConnected(AppContext.getContext())){
            mLongPressFinishOperator?.showTip(getString(R.string.a3f))
            mLongPressFinishOperator?.reportResult("failed")
            return
        }
        // The helper is told whether the author's account is shown, which needs a non-blank
        // account id and a subscribed item.
        mLongPressFinishOperator?.setAnimating(showAccount(currentSZItem))
        mLongPressFinishOperator?.showLikeDelayed(view)
    }

    /**
     * The x coordinate is the view's horizontal center on screen; only y is moved into the erupt
     * view's space by subtracting its top, e.g. a 80x80 view at (100, 900) over an erupt view
     * whose top is at 200 emits at (140, 740).
     */
    internal fun launchLikeAnim(view: View) {
        val xy = intArrayOf(0, 0)
        val xy2 = intArrayOf(0, 0)
        view.getLocationOnScreen(xy)
        mLikeEruptView?.getLocationOnScreen(xy2)
        val x = xy[0] + view.width / 2
        val y = xy[1] - xy2[1] + view.height / 2
        mLikeEruptView?.emitAt(x.toFloat(), y.toFloat())
    }

    /**
     * Besides forwarding progress, each update schedules the stagger card insert for the current
     * card using the total duration.
     */
    override fun onProgressUpdate(position: Long, duration: Long) {
        super.onProgressUpdate(position, duration)
        mInfoFragment?.onProgressUpdate(position, duration)
        mCurrentViewHolder?.itemData?.let { szCard ->
            StaggerCardHelper.scheduleDelayedInsert(lifecycleScope, szCard, duration)
        }
    }

    /**
     * Every related page reports its ads under the same page name with its page index.
     */
    override fun generatePageInfo(pageIndex: Int): AdPageInfo {
        return AdPageInfo("m_detail_relate", pageIndex)
    }

    override fun updateItemDownloadStatus(record: DownloadRecord?, isError: Boolean) {
        super.updateItemDownloadStatus(record, isError)
        // Only a record whose content id matches the non-blank current item id notifies the info
        // area; setValue must run on the main thread.
        if (!currentSZItem?.id.isNullOrBlank() && currentSZItem?.id == record?.getContentItem()?.id) {
            mEventVM.updateDownloadStatusLD.value = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base content view is wrapped so the activity's swipe-back gesture can act on it.
        return attachToSwipeBack(super.onCreateView(inflater, container, savedInstanceState))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (presenter.isPreloadEnabled) {
            // A later preload for the push feed is scheduled 5000 ms after the view is created.
            FeedPreloadHelper.getInstance().schedulePreloadForItemPush(5000, presenter.preloadPage)
        }

        // set viewpager
        mVerticalViewPager.layoutParams.apply {
            // The status bar height is added because the next line pads the top by that much, so
            // the video area itself stays 16:9.
            height = mScreenWidth / 16 * 9 + mStatusBarHeight
            mVerticalViewPager.layoutParams = this
        }
        mVerticalViewPager.setPadding(0, mStatusBarHeight, 0, 0)
        // Outside full screen this always ends with scrolling disabled, whatever value is passed.
        setViewPagerCanScroll(false)
        showBackView(view)

        // The info fragment gets the portal, referrer and ctags from this fragment's own
        // arguments.
        mInfoFragment = VideoInfoFragment.Companion.newInstance(
            arguments?.getString("portal_from"),
            arguments?.getString("referrer"),
            arguments?.getString("ctags")
        )
        // commit runs asynchronously, so the child is not yet attached when this method returns.
        childFragmentManager.beginTransaction().replace(R.id.b20, mInfoFragment!!).commit()

        // All observers use viewLifecycleOwner, so they detach with the view and are registered
        // again with a new view.
        registerObservers()

        mLikeEruptView = view.findViewById(R.id.a78)
    }

    /**
     * Retry is hidden; title, subtitle and description come from string resources, the latter two
     * with a grey font-color tag put in front.
     */
    override fun getErrorConfig(): ErrorConfig {
        return ErrorConfig().apply {
            setShowRetry(false)
            setTitle(resources.getString(R.string.jv))
            setSubtitle("<font color='#999999'>${resources.getString(R.string.a1_)}")
            setDescription("<font color='#999999'>${resources.getString(R.string.al_)}")
        }
    }

    private fun registerObservers() {
        mViewModel.currentCardLD.observe(viewLifecycleOwner, LikeEruptObserver(this))
        mEventVM.cancelCountdownLD.observe(viewLifecycleOwner, CancelCountdownObserver(this))
        mEventVM.clickAccountLD.observe(viewLifecycleOwner, ClickAccountObserver(this))
        // A tag click opens the hashtag landing page with this page's pve name and the tag's own
        // referrer.
        mEventVM.clickTagLD.observe(viewLifecycleOwner) { tag ->
            HashTagLandingActivity.startHashTagLandingActivity(mContext, tag, pvePage, tag.referrer, null)
        }
        mEventVM.clickFollowLD.observe(viewLifecycleOwner, FollowObserver(this))
        mEventVM.clickLikeLD.observe(viewLifecycleOwner, ClickLikeObserver(this))
        mEventVM.clickDownloadLD.observe(viewLifecycleOwner, ClickDownloadObserver(this))
        mEventVM.clickShareLD.observe(viewLifecycleOwner, ClickShareObserver(this))
        mEventVM.clickShareMoreLD.observe(viewLifecycleOwner, ClickShareMoreObserver(this))
        mEventVM.sendQuickCommentLD.observe(viewLifecycleOwner, SendQuickCommentObserver(this))
        mEventVM.longPressEventLD.observe(viewLifecycleOwner, LongPressObserver(this))
        mEventVM.commentShowLD.observe(viewLifecycleOwner, CommentShowObserver(this))
        mEventVM.clickAvatarLD.observe(viewLifecycleOwner, AvatarPlayObserver(this))
        mViewModel.loadPageLD.observe(viewLifecycleOwner, LoadMoreObserver(this))
        mEventVM.statsAuthorShowEvent.observe(viewLifecycleOwner, StatsAuthorShowObserver(this))
    }

    private fun updateSwipeEnable(enable: Boolean) {
        // Any other host activity ignores the request.
        if (activity is SwipeBackActivity) {
            (activity as SwipeBackActivity).setSwipeBackEnable(enable)
        }
    }

    /**
     * Passing true restarts nothing, which the share, download and menu commands rely on; with
     * false the player restarts, and outside full screen the holder also ends its single-loop
     * state.
     */
    private fun restartVideo(hasMethodNext: Boolean = false) {
        if (!hasMethodNext) {
            this.mVideoPlayPresenter.restart()
            if (!isFullScreen) {
                this.mCurrentViewHolder.endSingleLoop()
            }
        }
    }

    override fun notifyFullScreenStatusChange(fullScreen: Boolean, from: Int) {
        super.notifyFullScreenStatusChange(fullScreen, from)

        // The field is kept in step with the player so later checks and the share stats see the
        // current mode.
        mIsFullScreen = fullScreen
        // Swipe-back is off in full screen so the gesture cannot close the activity.
        updateSwipeEnable(!fullScreen)

        if (fullScreen) {
            adapter.setFullScreen(true)
            EventBus.getInstance().post("screen_orientation_change", true)
        } else {
            adapter.setFullScreen(false)
            EventBus.getInstance().post("screen_orientation_change", false)
        }

        // The holder is told the new mode before the pager is resized.
        mCurrentViewHolder?.onFullScreen(fullScreen)
        mVerticalViewPager.layoutParams.apply {
            if (!fullScreen) {
                height = mScreenWidth / 16 * 9 + mStatusBarHeight
                mVerticalViewPager.layoutParams = this
                mVerticalViewPager.setPadding(0, mStatusBarHeight, 0, 0)
                setViewPagerCanScroll(false)
                mBackView.visibility = View.VISIBLE
                // Pages changed while in full screen, so the small player must switch to the card
                // the user stopped on.
                if (needReloadData) {
                    var hasCard = false
                    // Starts at mCurrentPosition inclusive, unlike playNext, so the current card
                    // is chosen if it is content; passing false skips the same-item check so it
                    // reloads even when it matches the playing item.
                    for (index in mCurrentPosition until mAdapter.count) {
                        if (mAdapter.getItem(index) is SZContentCard) {
                            hasCard = true
                            playItem(mAdapter.getItem(index) as SZContentCard, false)
                            break
                        }
                    }
                    if (!hasCard) {
                        // With no content card at or after the current position there is nothing
                        // to show in the strip, so the activity closes.
                        activity?.finish()
                    }
                }
            } else {
                // Cleared on entry so that only page changes made during this full-screen session
                // trigger a reload.
                this@DetailFragment.needReloadData = false
                height = ViewGroup.LayoutParams.MATCH_PARENT
                setViewPagerCanScroll(true)
                mBackView.visibility = View.GONE
                mVerticalViewPager.setPadding(0, 0, 0, 0)
            }
            // Reassigning the params makes the pager lay out again with the new height.
            mVerticalViewPager.layoutParams = this
        }
        // Runs after every mode change, in both directions.
        mLoadMoreFrameLayout.resetLoadMoreState()
    }

    /**
     * Reports a show of the back button under pvePage + pveArea + "/Back" and places it below the
     * status bar plus a fixed dimension.
     */
    private fun showBackView(view: View) {
        mBackView = view.findViewById(R.id.amu)
        mBackView.visibility = View.VISIBLE

        val pveBuilder = PveStatsBuilder.create(pvePage)
            .append(pveArea)
            .append("/Back")
        StatsReporter.reportShow(pveBuilder.build(), statsPage, null)

        val navigationHeight =
            Utils.getStatusBarHeight(mContext) + mContext.resources.getDimensionPixelSize(R.dimen.m2)
        ClickUtils.setTopMargin(mBackView, navigationHeight)
        mBackView.setOnClickListener(BackClickListener(this))
    }

    override fun getCurrentTopItem(): SZItem {
        // Throws if the view model has no current item.
        return if (mViewModel == null) super.getCurrentTopItem() else mViewModel.getCurrentItem()!!
    }

    override fun onNetworkChanged(connected: Boolean, wifi: Boolean) {
        super.onNetworkChanged(connected, wifi)

        // Scrolling is requested again when the network drops, but outside full screen
        // setViewPagerCanScroll still keeps it disabled.
        if (!connected && !wifi) {
            setViewPagerCanScroll(true)
        }
    }

    fun loadMore() {
        // The anchor is the id of the last content card in the adapter, or the base class's value
        // otherwise.
        doLoadMore(getLastId())
    }
    /**
     * Opens the ad landing page for the current adapter item at most once per card, and only for a
     * ShareMobAd card whose landing page exists and which GpLandingHelper reports ready.
     */
    fun startGpLandingPage(){
        val item = adapter.getItem(mCurrentPosition)
        if(mAutoShowGpLandingPageStats.contains(item)){
            return
        }
        // The card is recorded before any type check, so non-ad cards and ads that were not ready
        // are never checked again.
        mAutoShowGpLandingPageStats.add(item)
        if(item is SZAdCard){
            val afterAd = item.getAdObject() ?: return
            val ad = afterAd.getAd()
            if (ad !is ShareMobAd) return
            ad.getLandingPage() ?: return
            if(!GpLandingHelper.isAdReady(ad)){
                return
            }
            try {
                val intent = Intent(ContextHolder.getContext(), SAdLandingPageActivity::class.java)
                // A new-task flag is needed whenever the context starting the activity is not an
                // Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val adData = ad.getAdshonorData()
                intent.putExtra("animation_type", adData.getAnimationType())
                intent.putExtra("isGpLanding", true)
                // The ad object is handed over through ContextHolder under "ad_landing_page", not
                // as an intent extra.
                ContextHolder.putExtra("ad_landing_page", ad)
                ContextHolder.getContext().startActivity(intent)
            }catch ( e: Exception){

            }
        }
    }

    override fun handlePageSelected(position: Int, from: String?) {
        super.handlePageSelected(position, from)

        // The stub is inflated once; later selections reuse the same image view.
        if (mAddOneIv == null) {
            mAddOneIv = view?.findViewById<View>(R.id.cc)?.let { it as? ViewStub }
                ?.inflate()?.let { it as? ImageView }
        }

        mAddOneIv?.also {
            val mCurrentViewHolder = mCurrentViewHolder
            // Only DetailHost holders get a new helper; for other holders the helper built for an
            // earlier page stays in place.
            if (mCurrentViewHolder is DetailHost) {
                val near = mCurrentViewHolder
                // Long-press like stats use the page pvePage + "/presslike/x" and the vertical
                // style, because hideAccountIcon is false.
                val statsBean = getStatsContentBean("/presslike/x", false)
                mLongPressFinishOperator = FollowIconHelper(near, it, statsBean)
            }
        }
    }

    /**
     * While visible and in full screen the pager scrolls by posting AutoScrollRunnable, or running
     * it at once without a view; while visible in the strip the next content card is loaded in
     * place; while hidden outside full screen the holder only ends its single loop.
     */
    override fun playNext(isScrollTriggeredAuto: Boolean) {
        if (isCurrentFragmentVisible) {
            if (isFullScreen) {
                if (isCurrentFragmentVisible) {
                    val scrollNextRunnable = AutoScrollRunnable(this, isScrollTriggeredAuto)
                    if (view != null) {
                        view!!.post(scrollNextRunnable)
                    } else {
                        scrollNextRunnable.run()
                    }
                } else if (!isFullScreen) {
                    mCurrentViewHolder?.endSingleLoop()
                }
            } else {
                // Ad and other non-content cards after the current one are skipped; with no later
                // content card nothing happens.
                for (index in mCurrentPosition + 1 until mAdapter.count) {
                    if (mAdapter.getItem(index) is SZContentCard) {
                        // The flags are set before playItem so they are already in place when the
                        // new item loads.
                        mIsScrollTriggeredAuto = isScrollTriggeredAuto
                        mShouldStatsShowAndClick = true
                        playItem(mAdapter.getItem(index) as SZContentCard)
                        break
                    }
                }
            }
        } else if (!isFullScreen) {
            mCurrentViewHolder?.endSingleLoop()
        }
    }

    /**
     * Reports a restart click under the player's current pve name; the item must be non-null or
     * this throws, and a missing style gives column 0.
     */
    fun statsCurrentItemReplay(szCard: SZContentCard, szItem: SZItem?) {
        val style = szCard.style
        val content_style = style?.name
        val builder = PveStatsBuilder.create(getPlayerPVECur(isFullScreen))
        CardContentStats.report(
            builder, content_style, szCard.cardId,
            CommonStats.build(szItem!!.channel, style?.column ?: 0, 0),
            szItem, CardContentStats.ClickArea.CLICK_RESTART.toString(), szItem.ctags,
            "restart"
        )
    }

    /**
     * With the check on, clicking the card that is current or already playing does nothing;
     * otherwise the list is replaced by this one card and its data is fetched, and the related
     * list arrives later through onNetResponse.
     */
    internal fun playItem(card: SZContentCard, needCheckRelatedCardClickTrigger: Boolean = true) {
        if (needCheckRelatedCardClickTrigger
            && (card.item?.id == currentSZItem?.id
                    || card.item?.id == presenter?.playingId)
        ) {
            return
        }

        // More pages are allowed again because the related list will be rebuilt for the new item.
        mHasMore = true
        // The old state and pending requests are cleared first, so responses for the previous item
        // cannot reach the new list.
        reset()
        clearAllRequestTask()
        setItemList(mutableListOf<SZCard>().apply {
            add(card)
        })
        loadNetDataForTopVideo(card.item)
    }

    override fun statsShowAndClick(card: SZContentCard?, playTrigger: String) {
        mInfoFragment?.statsShowAndClickEventForNextPlay(card, playTrigger)
    }

    override fun onBackPressed(): Boolean {
        // The holder gets the first chance to consume the key, e.g. to close its own overlay.
        if (mCurrentViewHolder?.handleBackPressed() == true) {
            return true
        }
        val res = handleBackPressed("/back_key")
        return if (res) {
            res
        } else {
            super.onBackPressed()
        }
    }

    /**
     * In full screen with scrolling to the next item disabled, the rotate mode returns to AUTO and
     * the controller is shown while staying in full screen; otherwise full screen is left, and
     * only in the strip is the activity finished.
     */
    fun handleBackPressed(pageId: String): Boolean {
        if (isScrollNextDisable && mIsFullScreen) {
            if (videoPlayPresenter != null) {
                mVideoPlayPresenter.setRotateMode(OrientationComp.RotateMode.AUTO)
                val videoView = mVideoPlayPresenter.player
                videoView.getPlayerUIController().showController(false, 1)
            }
            return true
        }

        if (videoPlayPresenter?.isFullScreen == true) {
            toggleFullScreen()
            return true
        }

        activity?.finish()

        // Push portals get "_push" added, e.g. pageId "/back_key" is reported as pvePage + pveArea
        // + "/back_key_push".
        val pveId = if (PortalHelper.isCloudPushPortal(mPortal)) {
            PveStatsBuilder.create(pvePage)
                .append(pveArea)
                .append(pageId)
                .append("_push")
                .build()
        } else {
            PveStatsBuilder.create(pvePage)
                .append(pveArea)
                .append(pageId).build()
        }
        StatsReporter.reportShow(pveId, getStatsPage(), null)
        return true
    }

    /**
     * After the base class stores the list, the first card, when it is a content card with an
     * item, becomes the view model's current item; a null or empty list changes nothing.
     */
    override fun setItemList(itemList: List<SZCard>?) {
        super.setItemList(itemList)

        (itemList?.takeIf { it.isNotEmpty() }?.first())?.let { card ->
            (card as? SZContentCard)?.let { cardItem ->
                cardItem.item?.let {
                    mViewModel.updateCurrentItem(cardItem, it)
                }
            }
        }
    }

    fun getDetailRelatedEntity(): DetailRelatedEntity? {
        return presenter?.relatedEntity
    }

    /**
     * The page is pvePage + pageId; content id and item type are added only when a current item
     * exists.
     */
    private fun getStatsContentBean(pageId: String, hideAccountIcon: Boolean): ClickStatsBean {
        val bean = ClickStatsBean(context)
        bean.page = pvePage + pageId
        if (currentSZItem != null) {
            bean.putParam("content_id", currentSZItem!!.id)
            bean.putParam("item_type", currentSZItem!!.itemType)
        }

        bean.putParam("content_style", if (hideAccountIcon) "landscape" else "vertical")
        return bean
    }

    private fun showAccount(item: SZItem?): Boolean {
        item?: return false
        val account = item.subscriptionAccount
        // A null account makes the left side null, which is not equal to false, so the result is
        // false.
        return (account?.id?.isNullOrBlank() == false && item.isSubscribed)
    }

    /**
     * Only full screen lets the base class decide; in the strip the pager is always locked so the
     * single video cannot be swiped away.
     */
    override fun setViewPagerCanScroll(canScroll: Boolean) {
        if (isFullScreen) {
            super.setViewPagerCanScroll(canScroll)
        } else {
            mVerticalViewPager.setDisableScroll(true)
        }
    }

    override fun scrollNext() {
        // At the last video only the strip asks the holder to load more; in full screen nothing
        // happens.
        if (isLastVideo()) {
            if (!isFullScreen) {
                mCurrentViewHolder?.checkAutoLoadMore()
            }
        } else if (!isLastVideo() && !isScrollNextDisable) {
            // In the strip, for a non-ad card, the holder's checkAutoLoadMore is tried first, and
            // playNext runs only when that expression yields null, as when there is no holder.
            if (!isFullScreen && (adapter.getItem(currentPosition) !is SZAdCard)) {
                (mCurrentViewHolder?.checkAutoLoadMore() ?: playNext(true))
            } else {
                playNext(true)
            }
        } else if (!isLastVideo() && isScrollNextDisable) {
            // With scrolling to the next item disabled the current video restarts, provided a
            // player exists.
            if (mVideoPlayPresenter?.player != null) {
                restartVideo()
            }
        }
    }

    override fun updateTopItemInfo(item: SZItem?) {
        super.updateTopItemInfo(item)
        // A null card is passed because only the item is known here.
        item?.let { mViewModel.updateCurrentItem(null, it) }
    }

    /**
     * Handles detail-specific commands first; branches that return skip the base handler, the rest
     * fall through to it. For example 21049 calls playNext(true) and 21045 playNext(false), unless
     * scrolling to the next item is disabled, when the video restarts.
     */
    override fun onHolderPageClickEvent(holder: BaseItemHolder<SZCard>?, position: Int, data: Any?, command: Int) {
        if (command == 21049 || command == 21045) {
            if (isScrollNextDisable) {
                restartVideo()
            } else {
                playNext(command == 21049)
            }
            return
        }

        if (command == 21048) {
            (data as? String)?.let {
                // The string data is the reason passed to pauseBy; the countdown is then cancelled
                // and the command still reaches the base handler.
                mVideoPlayPresenter.pauseBy(it, false)
            }
            checkAndCancelPlayEndCountdown()
        } else if (command == 21047) {
            (data as? String)?.let {
                // The let block stops early when the presenter has no item or card, so neither the
                // avatar card nor its stats appear.
                val item = videoPlayPresenter?.item ?: return@let
                videoPlayPresenter?.card ?: return@let
                val pveBuilder = PveStatsBuilder.create(pvePage)
                    .append(pveArea)
                presenter.showAvatarCard(videoPlayPresenter?.item, it, pveBuilder.clone().append("/avatar").build())
                ItemStats.reportAvatarClick(item, item.channel,
                    System.currentTimeMillis()
                )
            }
            checkAndCancelPlayEndCountdown()
        } else if (command == 21016) {
            (data as Boolean).let {
                // support disable scroll to next
                if (!isFullScreen) {
                    if (it) {
                        updateSwipeEnable(false)
                        isScrollNextDisable = true
                        setViewPagerCanScroll(false)
                    } else {
                        updateSwipeEnable(true)
                        isScrollNextDisable = false
                        setViewPagerCanScroll(true)
                    }
                } else {
                    if (it) {
                        isScrollNextDisable = true
                        setViewPagerCanScroll(false)
                    } else {
                        isScrollNextDisable = false
                        setViewPagerCanScroll(true)
                    }
                }

                checkAndCancelPlayEndCountdown()
                return
            }
        } else if (data is SZContentCard) {
            val card = data
            val item = card.item
            val pveId = pveArea
            val style = card.style
            val content_style = style?.name
            // Every branch clones this builder before appending, so the shared pvePage + pveArea
            // prefix stays unchanged.
            val pveBuilder = PveStatsBuilder.create(pvePage)
            pveBuilder.append(pveId)
            when (command) {
                // toggle play / pause
                27 -> {
                    if (item == null) {
                        // A content card without an item throws here.
                        throw NullPointerException()
                    }
                    item.setPlaySession(ListPlayerHelper.getPlaySession())
                    item.markClicked()
                    // Returning here also skips the base handler.
                    mVideoPlayPresenter ?: return
                    if (null != mVideoPlayPresenter.player) {
                        val videoView = mVideoPlayPresenter.player
                        if (videoView.isPlaying) {
                            mVideoPlayPresenter.recordAction("clicked_pause")
                            mVideoPlayPresenter.pauseManually()
                        } else {
                            mVideoPlayPresenter.recordAction("clicked_play")
                            mVideoPlayPresenter.resumeManually()
                        }

                        mCurrentViewHolder?.also {
                            // The play icon is refreshed from the player's real state after the
                            // toggle.
                            it.updatePlayImage(mVideoPlayPresenter.player.isPlaying)
                        }
                    }
                    return
                }
                // replay the current item
                20023 -> {
                    if (item == null) {
                        throw NullPointerException()
                    }
                    item.setPlaySession(ListPlayerHelper.getPlaySession())
                    item.markClicked()
                    mVideoPlayPresenter ?: return
                    if (null != mVideoPlayPresenter.player) {
                        mVideoPlayPresenter.recordAction("clicked_restart")
                        mVideoPlayPresenter.player.restart()

                        mCurrentViewHolder?.also {
                            it.updatePlayImage(mVideoPlayPresenter.player.isPlaying)
                        }
                        statsCurrentItemReplay(card, item)
                    }
                    return
                }
                // replay after completion
                21017 -> {
                    if (item == null) {
                        throw NullPointerException()
                    }
                    item.setPlaySession(ListPlayerHelper.getPlaySession())
                    if (mVideoPlayPresenter != null && null != mVideoPlayPresenter.player) {
                        mVideoPlayPresenter.recordAction("clicked_restart")
                        restartVideo(false)
                        mCurrentViewHolder?.also {
                            it.updatePlayImage(mVideoPlayPresenter.player.isPlaying)
                        }
                        statsCurrentItemReplay(card, item)
                    }
                }
                // unfollow the author and continue with the next item
                21024 -> {
                    // The next item starts before the unfollow, and the follow stat records the
                    // negated current follow state.
                    playNext(false)
                    if (item != null) {
                        val account = item.subscriptionAccount
                        if (account != null) {
                            ItemStats.reportFollow(item, account, item.channel.toString(),
                                System.currentTimeMillis(), !account.isFollowed, FollowFrom.CLICK)
                            FollowManager.getInstance().unfollow(mContext, account, pvePage)
                            val bld = pveBuilder.clone()
                            bld.append("/unfollow_complete")
                            CardContentStats.report(bld, content_style, card.cardId,
                                CommonStats.build(
                                    item.channel, style?.column ?: 0, item
                                        .statsId
                                ),
                                item, CardContentStats.ClickArea.UNFOLLOW.toString(),
                                item.ctags, false, pagePortal)
                        }
                    }
                    checkAndCancelPlayEndCountdown()
                    return
                }
                21050 -> {
                    // The account show is reported only when showCard returns true for this item
                    // id; the command then falls through.
                    if (item?.subscriptionAccount != null && getStatsInfo().showCard(item.id)) {
                        ItemStats.reportAccountShow(item, item.subscriptionAccount, position.toString(),
                            System.currentTimeMillis())
                    }
                }
                21034 -> {
                    val bld = pveBuilder.clone()
                    bld.append("/avatar")
                    // Here the avatar card is built from the card's item with no extra string,
                    // unlike command 21047 above.
                    presenter.showAvatarCard(item, bld.build())
                    ItemStats.reportAvatarClick(item, card.listId,
                        System.currentTimeMillis())
                    return
                }

                // share
                5 -> {
                    if (item == null) {
                        return
                    }
                    val entry = ShareReporter.createShareEntry(
                        mContext,
                        item,
                        false
                    ) ?: return
                    ClickStatsBean(context).also { clickStats ->
                        clickStats.action = "share"
                        clickStats.putParam("content_style", if (mIsFullScreen) "landscape" else "vertical")
                        clickStats.page = pvePage + "/x/" + entry.shareKey
                        clickStats.putParam("share_url", item.shareUrl)
                        StatsReporter.reportShow(clickStats)
                    }

                    MiniDetailShareABTest.recordShareChannel(entry.packageName)
                    doShareAction(card, item, entry)
                    return
                }
                21022 -> {
                    // restartVideo(true) leaves playback as it is before the download starts.
                    restartVideo(true)
                    onDownloadClick(card, item)
                    return
                }
                21021 -> {
                    playNext(false)
                    return
                }
                21025 -> {
                    setAutoRotate(true)
                    return
                }
                21026 -> {
                    setAutoRotate(false)
                    return
                }
                21010 -> {
                    // Throws if the card has no item.
                    BaseTodoInstance.get().navigator.openDetail(mContext, item!!.deepLink)
                    return
                }
                21011 -> {
                    // Reattaches the player to this holder's video container.
                    mVideoPlayPresenter.attachView(holder?.getVideoContainer(), 10)
                    return
                }
                21042 -> {
                    mVideoPlayPresenter.setRotateMode(OrientationComp.RotateMode.AUTO)
                }
                21040 -> {
                    mVideoPlayPresenter.attachView(holder!!.getVideoContainer(), 12)
                }
                21041 -> {
                    mVideoPlayPresenter.setRotateMode(OrientationComp.RotateMode.DISABLED)
                }
                21037 -> {
                    // Rewind and fast forward each report their own click stat under "/Fall/".
                    if (mVideoPlayPresenter != null) {
                        mVideoPlayPresenter.rewind()
                        StatsReporter.reportClick(getStatsBean("/Fall/double_click_rewind"))
                    }
                }
                21036 -> {
                    if (mVideoPlayPresenter != null) {
                        mVideoPlayPresenter.fastForward()
                        StatsReporter.reportClick(getStatsBean("/Fall/double_click_forward"))
                    }
                }
                21023 -> {
                    restartVideo(true)
                    handleMenuClick(card, item, pveBuilder)
                    return
                }
                21039 -> {
                    handleLandMenuClick(card, item, view)
                }
                21027 -> {
                    restartVideo(true)
                    // This and the following share commands target a fixed package name through
                    // createShareEntry.
                    doShareAction(card, item, ShareReporter.createShareEntry(mContext, item, "com" +
                            ".whatsapp"))
                    return
                }
                21028 -> {
                    restartVideo(true)
                    doShareAction(card, item, ShareReporter.createShareEntry(mContext, item, "com" +
                            ".facebook.katana"))
                    return
                }
                21029 -> {
                    restartVideo(true)
                    doShareAction(card, item, ShareReporter.createShareEntry(mContext, item, "com" +
                            ".instagram.android"))
                    return
                }
                21030 -> {
                    restartVideo(true)
                    doShareAction(card, item, ShareReporter.createShareEntry(mContext, item, "com" +
                            ".twitter.android"))
                    return
                }
                21031 -> {
                    restartVideo(true)
                    doShareAction(card, item, ShareReporter.createShareEntry(mContext, item,
                        "org.telegram.messenger"))
                    return
                }
                21032 -> {
                    restartVideo(true)
                    doShareAction(card, item, ShareReporter.createShareEntry(mContext, item, "com" +
                            ".facebook.orca"))
                    return
                }
                21033 -> {
                    restartVideo(true)
                    doShareAction(card, item, ShareReporter.createShareEntry(mContext, item, "jp" +
                            ".naver.line.android"))
                    return
                }
                // open the current media in the web player
                21009 -> {
                    // The current media's url opens in the web player only when YtbWebConfig
                    // allows it.
                    if (videoPlayPresenter?.player != null) {
                        val media = videoPlayPresenter.player.getMedia()
                        if (media != null) {
                            val url = media.url
                            if (YtbWebConfig.isWebEnabled()) {
                                mContext.startActivity(YtbWebActivity.getWatchIntent(mContext, url))
                            }
                        }
                    }
                    return
                }
                // play error feedback
                21043 -> {
                    // Feedback and its click stat are sent at most once per item id while this
                    // fragment lives; the toast and the move to the next item happen every time.
                    if (item != null && !getFeedbackRequestCache().contains(item.id)) {
                        FeedbackHelper.onPlayerErrorFeedback(
                            context!!.resources.getString(R.string.n_)
                        )
                        getStatsBean("/feedback/${holder!!.position}").also {
                            it.putParam("content_id", item.id)
                            it.putParam("item_type", item.itemType)
                            StatsReporter.reportClick(it)
                        }
                        getFeedbackRequestCache().add(item.id)
                    }
                    SafeToast.showToast(R.string.l9, 0)
                    playNext(false)
                }
                21014 -> {
                    updateSwipeEnable(false)
                }
                21015 -> {
                    updateSwipeEnable(true)
                }
            }
        }

        // Every command that did not return above, including ones this class also handled, reaches
        // the base class.
        super.onHolderPageClickEvent(holder, position, data, command)
    }

    override fun onNetResponse(isRefresh: Boolean, items: List<SZCard>?) {

        // The view model receives its own list copy and the current more-pages flag before the
        // base class processes the response.
        mViewModel.updateRelateList(items?.toMutableList(), mHasMore)
        mViewModel.loadPageLD.value = false

        // Only the first related page triggers the 200 ms preload, and only once per fragment.
        if (mLoadPageIndex == 0 && presenter.isPreloadEnabled && !mHasHomeFeedPreload) {
            mHasHomeFeedPreload = true
            FeedPreloadHelper.getInstance().schedulePreloadForItemPush(200L, presenter.preloadPage)
        }

        super.onNetResponse(isRefresh, items)
    }

    override fun onNetError(isRefresh: Boolean, e: Throwable?) {
        // An error clears the related list and stops further loading in the view model.
        mViewModel.updateRelateList(null, false)
        mViewModel.loadPageLD.value = false
        super.onNetError(isRefresh, e)
    }

    override fun getContentViewLayout(): Int {
        return R.layout.wb
    }

    override fun supportPullRefresh(): Boolean {
        return false
    }

    override fun doDestroyRelease() {
        super.doDestroyRelease()
        // Cards can open their landing page again after the fragment is released.
        mAutoShowGpLandingPageStats.clear()
    }


    override fun onViewPageChanged(holder: BaseItemHolder<SZCard>?) {
        // Set before the base class reacts to the change, so leaving full screen later knows to
        // reload.
        if (isFullScreen) {
            needReloadData = true
        }
        super.onViewPageChanged(holder)
    }

    override fun onResume() {
        super.onResume()
        // This takes effect only in full screen; in the strip the pager stays locked.
        setViewPagerCanScroll(true)

        mVideoPlayPresenter?.syncFullScreen(isFullScreen)
    }

    override fun onDestroyView() {
        // If the preload tied to the first response never ran, it is scheduled with no delay
        // before the view goes away.
        if (!mHasHomeFeedPreload && presenter.isPreloadEnabled)
            FeedPreloadHelper.getInstance().schedulePreloadForItemPush(0, presenter.preloadPage)
        super.onDestroyView()
    }

    override fun getUserVisibleHint(): Boolean {
        // A paused fragment reports itself as not visible even if the base class says it is.
        return super.getUserVisibleHint() && !isPaused
    }

    fun getVideoView(): PlayerContainerView? {
        return mVideoPlayPresenter?.player
    }

    fun getFeedbackRequestCache(): HashSet<String> {
        // Created on first use and kept for the fragment's lifetime.
        if (mFeedbackRequestCache == null) {
            mFeedbackRequestCache = HashSet()
        }
        return mFeedbackRequestCache!!
    }

    override fun onLoginSuccess(config: LoginConfig?) {
        super.onLoginSuccess(config)
        mInfoFragment?.onLoginSuccess()
    }

    override fun getLastId(): String? {
        val lastItem = adapter.getLast()
        // Only a content card with an item supplies the id; any other last card defers to the base
        // class.
        if (lastItem is SZContentCard && lastItem.item != null) {
            return lastItem.item.id
        }

        return super.getLastId()
    }
}
