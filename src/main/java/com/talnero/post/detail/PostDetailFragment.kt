/*
 * Shows one post's detail screen: a video player inside a collapsing app bar, the post body, and a
 * paged list of comments and replies under it. Fragment arguments supply the post and flags, and
 * ViewModel LiveData observers feed later updates. The base list fragment pages comments by
 * calling loadNet with the last loaded comment id, then passes each ReplyInfo to
 * updateAdapterData, while CommentPresenter2 runs the loads and comment actions. PostPlayPresenter
 * is driven from the fragment's lifecycle callbacks, and the fragment acts as player host by
 * supplying the container and page identifiers. Whether postEntity is set decides if loading,
 * empty and error states use the base full-page views or inline views in the comment area.
 */
package com.talnero.post.detail

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.lenovo.anyshare.imageloader.GlideContext
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.base.fragment.BaseRequestListFragment
import com.talnero.base.fragment.ErrorConfigFactory
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.comment.CommentAdapter
import com.talnero.comment.viewholder.CommentViewHolder
import com.talnero.component.login.config.LoginConfig
import com.talnero.core.lang.AppContext
import com.talnero.core.utils.Utils
import com.talnero.core.utils.ui.EmojiUtils
import com.talnero.core.utils.ui.ToastUtils
import com.talnero.download.task.DownloadRecord
import com.talnero.entity.card.SZContentCard
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.follow.FollowFrom
import com.talnero.follow.FollowManager
import com.talnero.helper.operatevideo.OperateCallback
import com.talnero.helper.operatevideo.OperateRequest
import com.talnero.helper.operatevideo.OperateType
import com.talnero.helper.operatevideo.VideoOperatePresenter
import com.talnero.imageloader.ImageLoader
import com.talnero.minivideo.helper.CommentCountManager as MiniVideoHelper
import com.talnero.minivideo.v2.widget.ShareType
import com.talnero.net.rmframework.client.MobileClientException
import com.talnero.post.PostStats as ContentActionReporter
import com.talnero.post.bean.PostEntity
import com.talnero.post.detail.vm.PostDetailViewModel
import com.talnero.post.detail.widget.PostDetailView
import com.talnero.post.view.ReportBottomDialog
import com.talnero.post.vm.PostEventViewModel
import com.talnero.profile.AuthorDetailActivity
import com.talnero.siplayer.VideoPlayerView
import com.talnero.siplayer.player.base.PlayerException
import com.talnero.core.utils.Utils as DeviceUtils
import com.talnero.stats.CardContentStats
import com.talnero.stats.CommonStats
import com.talnero.stats.ItemStats
import com.talnero.user.UserManager
import com.talnero.video.feed.player.PlayerStateView
import com.talnero.widget.dialog.share.entry.SocialShareEntry
import com.talnero.widget.materialprogressbar.MaterialProgressBar
import funu.Comment2
import funu.CommentPresenter
import funu.CommentPresenter2
import funu.ConfirmDialogFactory
import funu.DensityUtils
import funu.EventBus
import funu.FeedbackHelper
import funu.FollowChecker
import funu.InsertedReplyItem
import funu.LoginListener
import funu.LoginManager
import funu.PveStatsBuilder as PVEBuilder
import funu.PlayerCallback
import funu.PlayerHost
import funu.PostPlayPresenter
import funu.Presenter
import funu.ReplyInfo
import funu.ReplyItem
import funu.ShareReporter as ShareVideoHelper
import funu.StatsReporter
import funu.VideoItemStats as VideoClickStats
import funu.VideoDetailLauncher as VideoRouter
import org.json.JSONObject
import video.watchit.R

/**
 * Acts as the list fragment, login listener, operate-menu callback, player host and callback,
 * player UI callback, post view callback and follow listener at once, so every callback below
 * reaches the page through this one object.
 */
class PostDetailFragment : BaseRequestListFragment<Comment2?, ReplyInfo?>(),
    LoginListener,
    OperateCallback,
    PlayerHost,
    PlayerCallback,
    PlayerStateView.PlayerUiCallback,
    PostDetailView.PostDetailCallback,
    FollowManager.FollowChangeListener<SZSubscriptionAccount> {

    /**
     * Created on first use. Handles share-entry clicks, the operate dialog, and download
     * cancelling when the network changes.
     */
    val mOperateVideoManager: VideoOperatePresenter by lazy(OperateVideoHelperLazy(this))

    /**
     * viewModel carries post detail, comment, reply, send and player-state LiveData, while
     * postViewModel carries like, comment and more clicks. Both are created lazily the first time
     * registerObserver reads them.
     */
    val viewModel: PostDetailViewModel by lazy(PostDetailViewModelLazy(this))
    val postViewModel: PostEventViewModel by lazy(PostEventViewModelLazy(this))

    /**
     * Owns playback. Lifecycle callbacks call resume, pause, pauseForDetail, stop and release on
     * it, and error and end views call retry and replay.
     */
    val mPostPlayPresenter: PostPlayPresenter by lazy(PostPlayPresenterInitializer(this))

    /**
     * 76 dp plus a 16:9 height for the screen width. For a 1280 px wide screen the second term is
     * 1280 / 16 * 9 = 720 px.
     */
    val bottomOffset = DensityUtils.dpToPx(76f) + DeviceUtils.getScreenWidth(AppContext.getContext()) / 16 * 9
    /**
     * Screen height minus 100 dp. On a 2000 px screen where 100 dp is 300 px, this gives 1700 px.
     */
    val maxHeight = DeviceUtils.getScreenHeight(AppContext.getContext()) - DensityUtils.dpToPx(100f)

    /**
     * 帖子来源的 portal (落地页)
     */
    var portal: String? = null

    /**
     * 原始 referrer
     */
    var referrer: String? = null

    /**
     * Looked up from AppContext in onAttach. While it is null, the state views fall back to the
     * base full-page versions and loadNet asks the presenter for the first page instead of loading
     * comments.
     */
    var postEntity: PostEntity? = null

    /**
     * Only passed on to the comment-count change notifications in insertComment and removeComment.
     */
    var postId: String? = null

    var appbarLayout: AppBarLayout? = null

    var mVideoContainer: FrameLayout? = null
    /**
     * Starts as the opposite of displayComment. isFeedVisible also requires it to be true, so a
     * page opened on the comments does not report its feed as visible at first.
     */
    var playerVisible: Boolean = true
    internal var postDetailView: PostDetailView? = null

    var mCloseView: View? = null
    var mCommentProgressBar: MaterialProgressBar? = null

    /**
     * These three views come from a ViewStub that setDeleteProgressBar inflates on its first call.
     * They stay null until then.
     */
    var deleteLoadingLayout: View? = null
    var deleteProgressBar: MaterialProgressBar? = null
    var deleteTip: TextView? = null


    /**
     * Filled in by commentStateLayoutCheck from a ViewStub, the first time an inline empty or
     * error state is needed.
     */
    var mCommentErrorLayout: LinearLayout? = null
    var mCommentErrorIconView: ImageView? = null
    var mCommentMessageView: TextView? = null
    var mEmptyAddCommentView: TextView? = null

    var addCommentTv: TextView? = null
    var emojiCommentIv: ImageView? = null
    var bottomAvatarIv: ImageView? = null

    /**
     * 是否打开评论
     */
    var displayComment = false

    /**
     * 是否打开键盘
     */
    var displayKeyBoard = false
    /**
     * Built from the "key_comment_info" bundle and passed to every comment load. It stays null
     * when that bundle is absent.
     */
    var pinInfo: JSONObject? = null

    /**
     * 去往视频详情
     */
    var mHasToDetail = false

    /**
     * Set when onPause has already released the player because the activity is finishing, so
     * onDestroy does not release it a second time.
     */
    private var mHasPlayerFinished = false

    /**
     * Keeps the player-error feedback stats to one report per fragment instance. The toast is
     * still shown on every click.
     */
    private var hasStats = false
    /**
     * Holds the ids of comments already reported from onBindBasicItem. Rebinding the same comment
     * while scrolling does not report it again.
     */
    val showStatsSet = mutableSetOf<String>()

    override fun getContentViewLayout(): Int = R.layout.us


    /**
     * Reads every argument before the view exists, so onViewCreated and the first load can rely on
     * these fields.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        portal = arguments?.getString("portal")
        referrer = arguments?.getString("referrer")
        // The argument is a key into AppContext's object store, not the post itself. A missing key
        // or a missing entry leaves postEntity null.
        postEntity = AppContext.getObject(arguments?.getString("post_key")) as PostEntity?
        postId = arguments?.getString("post_id")
        // Comparing with == true turns both absent arguments and a false value into false.
        displayComment = arguments?.getBoolean("display_comment") == true
        displayKeyBoard = arguments?.getBoolean("display_comment_keyboard") == true
        val bundle = arguments?.getBundle("key_comment_info")
        if (bundle != null) {
            // pinInfo is only assigned when the comment-info bundle is present, and otherwise
            // keeps its null default.
            pinInfo = CommentPresenter.buildExtraParams(bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the same key that updatePostItemView broadcasts. onListenerChange handles
        // it and onDestroy unregisters it, so the registration covers the whole fragment lifetime
        // rather than only the view.
        EventBus.getInstance().register("video_player_remove", this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mCloseView = view.findViewById(R.id.jd)
        // Closing the page is handled entirely by CloseClickListener.
        mCloseView?.setOnClickListener(CloseClickListener(this))

        appbarLayout = view.findViewById(R.id.d4)
        // The app bar reports its scroll offset to a listener that receives this fragment.
        appbarLayout?.addOnOffsetChangedListener(AppBarOffsetListener(this))
        if (displayComment) {
            // When the page is opened to show comments, the app bar starts collapsed so the
            // comment list is in view.
            appbarLayout?.setExpanded(false)
        }
        playerVisible = !displayComment

        //增加全局布局监听
        appbarLayout?.viewTreeObserver?.addOnGlobalLayoutListener(
            PlayerVisibilityLayoutListener(
                this
            )
        )


        mVideoContainer = view.findViewById(R.id.b1o)
        postDetailView = view.findViewById(R.id.ajx)

        mCommentProgressBar = view.findViewById(R.id.kr)
        addCommentTv = view.findViewById(R.id.l0)
        emojiCommentIv = view.findViewById(R.id.k_)
        bottomAvatarIv = view.findViewById(R.id.apy)

        //监听各种数据
        registerObserver()

        // Added here and removed in onDestroyView, so login callbacks arrive only while the view
        // exists.
        LoginManager.addLoginListener(this)

        // A post passed in through the arguments is bound and played at once, and the keyboard is
        // requested if the flags ask for it. Without one, nothing is bound at this point.
        postEntity?.let {
            updatePostItemView(it)
            showKeyBoard()
        }
    }

    /**
     * Each observer uses viewLifecycleOwner, so it is dropped when the view is destroyed. This
     * must therefore run after the view is created, as onViewCreated does.
     */
    fun registerObserver() {
        viewModel.postDetail.observe(viewLifecycleOwner, PostStateObserver<Any>(this))
        viewModel.commentListEntity.observe(viewLifecycleOwner, PostResultObserver<Any>(this))
        viewModel.replayListEntity.observe(viewLifecycleOwner, CommentsLoadObserver(this))
        viewModel.sendCommentEntity.observe(viewLifecycleOwner, PostCommentInsertObserver(this))
        viewModel.playerStateLD.observe(viewLifecycleOwner, PlayStateObserver<Any>(this))
        postViewModel.clickLike.observe(viewLifecycleOwner, PostLikeObserver(this))
        postViewModel.clickComment.observe(viewLifecycleOwner, PostCommentClickObserver(this))
        postViewModel.clickMore.observe(viewLifecycleOwner, PostOperateObserver(this))
    }

    /**
     * 更新底部输入框文字
     */
    fun updateBottomText(msg: String?) {
        // A null or empty message restores the default hint text instead of leaving the field
        // blank.
        if (msg.isNullOrEmpty()) {
            addCommentTv?.setText(R.string.abp)
        } else {
            addCommentTv?.text = msg
        }
    }

    /**
     * 更新发文详情页
     */
    fun updatePostItemView(postEntity: PostEntity, playFlag: Boolean = true) {
        // Passes the Glide request manager, the portal, the page path "/posts" and this fragment
        // as callback into the post view.
        postDetailView?.let {
            it.bindData(postEntity, requestManager, portal, getPVEPage(), this)
        }
        // Follow progress for the post's author is routed to showFollowProgress and
        // updateFollowStatus. onDestroyView removes it using the author id of the postEntity
        // field.
        FollowManager.getInstance().addProgressListener(postEntity.author?.id, this)
        //需要更新底部评论框和头像
        initBottomView()

        // playFlag defaults to true. Callers that only refresh the text and counts can pass false
        // to avoid restarting playback.
        if (playFlag) {
            //播放视频
            mVideoContainer?.post(PlayPostRunnable(this, postEntity))
            // Every listener registered for "video_player_remove" is told that a player is taking
            // over here.
            EventBus.getInstance().notifyChange("video_player_remove", null)
        }
    }


    /**
     * 初始化底部评论栏
     */
    private fun initBottomView() {
        // The text field, emoji icon and avatar each get their own listener class, and all three
        // receive this fragment.
        addCommentTv?.setOnClickListener(CommentInputClickListener(this))
        emojiCommentIv?.setOnClickListener(ReplyInputClickListener(this))
        bottomAvatarIv?.setOnClickListener(CommentClickListener(this))
        updateAvatar()
    }

    /**
     * 更新头像
     */
    private fun updateAvatar() {
        // Makes the presenter's avatar view visible before setting its image. When there is no
        // presenter, only the bottom avatar is updated.
        getPresenter()?.let {
            it.avatarView?.visibility = View.VISIBLE

        }
        // Three cases: logged in with an avatar URL loads that URL into both avatars with one
        // placeholder; logged in without a URL, or logged out, sets a fixed drawable on both.
        if (LoginManager.isLogin()) {
            if (TextUtils.isEmpty(LoginManager.getAvatarUrl())) {
                this.bottomAvatarIv?.setImageResource(R.drawable.q2)
                getPresenter()?.let {

                    it.avatarView?.setImageResource(R.drawable.q2)
                }
            } else {
                ImageLoader.load(
                    GlideContext.getRequestManager(context),
                    LoginManager.getAvatarUrl(),
                    bottomAvatarIv,
                    R.drawable.q3
                )
                ImageLoader.load(
                    GlideContext.getRequestManager(context),
                    LoginManager.getAvatarUrl(),
                    getPresenter()?.avatarView,
                    R.drawable.q3
                )
            }
        } else {
            bottomAvatarIv?.setImageResource(R.drawable.q2)
            getPresenter()?.let {

                it.avatarView?.setImageResource(R.drawable.q2)
            }
        }
    }


    /**
     * The first argument tells the presenter whether the post is already known, and pinInfo
     * carries the comment to pin.
     */
    override fun loadNetDataForFirstPage(firstPageCacheShowed: Boolean) {
        this.getPresenter()?.loadFirstPage(postEntity != null, pinInfo)
    }

    /**
     * Ignores its argument and always answers with the post's own item, which is null when there
     * is no post.
     */
    override fun getCurrentItem(item: SZItem?): SZItem? {
        return postEntity?.item
    }

    override fun getCurrentPortal(): String? {
        return portal
    }

    override fun getCurrentPve(): PVEBuilder {
        return PVEBuilder.create(getPVEPage())
    }

    override fun getCurrentVideo(): SZItem? {
        return postEntity?.item
    }

    /**
     * Pull to refresh is off, so only paging and the error retry reload the comment list.
     */
    override fun isEnablePullRefresh(): Boolean {
        return false
    }

    override fun getErrorConfig() = ErrorConfigFactory.getAuthorProfileErrorConfig()

    /**
     * Playback always starts from position 0.
     */
    override fun getPlayPosition(item: SZItem?): Int {
        return 0
    }

    /**
     * The id of the last comment in the adapter becomes the paging cursor passed to loadNet. It is
     * null when the list is empty.
     */
    override fun getLastId(): String? {
        val last = adapter.last
        return last?.id
    }

    override fun isVideoFullScreen(): Boolean {
        return false
    }

    override fun isCurrentFragmentVisible(): Boolean {
        // True only when the fragment is both marked user-visible and actually shown.
        return userVisibleHint && isVisible
    }

    override fun isFeedVisible(): Boolean {
        // Same test as above, plus playerVisible, so a collapsed player area counts as not
        // visible.
        return userVisibleHint && isVisible && playerVisible
    }

    override fun isPlayEndViewNarrowed(): Boolean {
        return true
    }

    /**
     * Returns true when there is no activity, or when it is finishing or destroyed. Only a live
     * activity gives false.
     */
    override fun isPageFinish(): Boolean {
        activity?.let {
            if (!it.isFinishing && !Utils.isActivityDestroyed(activity)) {
                return false
            }
        }
        return true
    }

    override fun getPlayerPVECur(forSessionStats: Boolean): String {
        return getPVEPage()
    }

    /**
     * This page plays one video, so there is never a next item, it is always the last, and
     * auto-play next is reported as allowed.
     */
    override fun getNextVideo(): SZItem? {
        return null
    }

    override fun isLastVideo(): Boolean {
        return true
    }

    override fun shouldAutoPlayNext(): Boolean {
        return true
    }

    override fun beforeDownloadVideo(fromFirstBtn: Boolean) {

    }

    override fun beforeShare() {

    }

    override fun statsStartPlayResult(video: String?, player: String?, errCode: String?) {
    }

    override fun dealLandScapeDownload(SZItemId: String?) {
    }

    override fun onDownloadStart() {
    }

    override fun scrollNext() {
    }

    override fun needShowLagView(): Boolean {
        return false
    }

    override fun needShowDanmuView(): Boolean {
        return false
    }

    override fun notifyFullScreenStatusChange(isFullScreen: Boolean, orientation: Int) {
    }

    override fun notifyUpdateResolution(manual: Boolean, resolution: String?) {
    }

    override fun notifySwitchResolution(success: Boolean, currResolution: String?) {
    }

    /**
     * Returns false only when there is no container. Otherwise it returns true, moving the player
     * view into the container when needed.
     */
    override fun insertVideoView(playerView: VideoPlayerView?): Boolean {
        if (mVideoContainer == null) {
            return false
        }

        // A player already inside this container is left as it is, so repeated calls do not detach
        // and re-add it.
        if (playerView!!.parent === mVideoContainer) {
            return true
        }

        val parent: ViewParent? = playerView.parent
        // A view may have only one parent, and addView throws if the child is still attached
        // elsewhere. It is therefore removed from its old parent first.
        if (parent is ViewGroup) {
            parent.removeView(playerView)
        }

        // Index 0 places the player behind any other children of the container.
        mVideoContainer?.addView(playerView, 0)
        return true
    }

    override fun notifyPlayerProgress(currentPos: Long, bufferPos: Long, totalDuration: Long) {
    }

    override fun onProgressUpdate(currentPos: Long, bufferPos: Long) {
    }

    override fun notifyPlayerPlaying() {
        // Of the player state callbacks, only playing is forwarded to the post view.
        postDetailView?.notifyPlaying()
    }

    override fun notifyPlayerPaused() {
    }

    override fun notifyPlayerStopped() {
    }

    override fun notifyPlayerBuffering() {
    }

    override fun notifyPlayerError(e: PlayerException?) {
    }

    override fun notifyPlayerComplete() {
    }

    override fun onPlayerStateChanged(state: Int) {
    }

    override fun onDialogShow() {
    }

    override fun onDialogDismiss() {
    }

    override fun onBackPressed(): Boolean {
        // The back press is consumed first to close an open comment input. Only when no input was
        // showing does the base class handle it.
        if (getPresenter()?.closeInputIfShowing() == true) {
            return true
        }
        return super.onBackPressed()
    }

    override fun onPresenterCreate(): Presenter<*> {
        // The presenter reads the same fragment arguments, including the comment-info bundle that
        // pinInfo comes from.
        return CommentPresenter2(arguments, this)
    }

    override fun createAdapter(): CommonPageAdapter<Comment2?> {
        return CommentAdapter()
    }

    override fun onErrorViewRetryClick() {
        // Retries playback, then sends a click event whose path joins the page, the area and
        // "/retry", with the content id and item type.
        mPostPlayPresenter.retry()
        postEntity?.item?.let { item ->
            val bean = ClickStatsBean(context).apply {
                pve = PVEBuilder.create(getPVEPage()).append(getPVEArea()).append("/retry").build()
                addParam("content_id", item.contentId)
                addParam("item_type", item.itemType)
            }
            StatsReporter.report(bean)
        }
    }

    override fun onErrorViewFeedbackClick() {
        // The feedback request and its stats happen once per fragment instance. Later clicks only
        // show the toast.
        if (!hasStats) { // 同一个视频的报错只统计一次
            FeedbackHelper.onPlayerErrorFeedback(context!!.resources.getString(R.string.n_))
            hasStats = true
            postEntity?.item?.let { item ->
                val bean = ClickStatsBean(context).apply {
                    pve = PVEBuilder.create(getPVEPage()).append(getPVEArea()).append("/feedback").build()
                    addParam("content_id", item.contentId)
                    addParam("item_type", item.itemType)
                }
                StatsReporter.report(bean)
            }
        }
        ToastUtils.showToast(R.string.l9, 0)
    }

    override fun onEndViewNextVideoPlay(isFromTimer: Boolean) {
    }

    /**
     * More opens the operate dialog. Every other ShareType maps to one fixed app package string
     * for createShareEntry. A null type, or a missing post, does nothing.
     */
    override fun onEndViewShareClick(shareType: ShareType?) {
        // The post itself is passed wherever an SZContentCard is expected, so PostEntity must be a
        // subtype of it.
        val itemFeed = postEntity ?: return
        val item = itemFeed.item
        when (shareType) {
            ShareType.More -> {
                val builder = PVEBuilder.create(getPVEPage()).append(getPVEArea())
                handleMenuClick(itemFeed, item, builder)
            }
            ShareType.Facebook -> doShareAction(itemFeed, item, ShareVideoHelper.createShareEntry(context, item, "com.facebook.katana"))
            ShareType.WhatsApp -> doShareAction(itemFeed, item, ShareVideoHelper.createShareEntry(context, item, "com.whatsapp"))
            ShareType.Messenger -> doShareAction(itemFeed, item, ShareVideoHelper.createShareEntry(context, item, "com.facebook.orca"))
            ShareType.Line -> doShareAction(itemFeed, item, ShareVideoHelper.createShareEntry(context, item, "jp.naver.line.android"))
            ShareType.Instagram -> doShareAction(itemFeed, item, ShareVideoHelper.createShareEntry(context, item, "com.instagram.android"))
            ShareType.Telegram -> doShareAction(itemFeed, item, ShareVideoHelper.createShareEntry(context, item, "org.telegram.messenger"))
            ShareType.Twitter -> doShareAction(itemFeed, item, ShareVideoHelper.createShareEntry(context, item, "com.twitter.android"))
            null -> {}
        }
    }

    private fun doShareAction(card: SZContentCard, item: SZItem?, shareEntry: SocialShareEntry) {
        mOperateVideoManager.onShareEntryClick(card, item, shareEntry)
    }

    private fun handleMenuClick(card: SZContentCard, item: SZItem?, statsPve: PVEBuilder?) {
        // The stats path reaches the dialog as a string. A null builder would become the text
        // "null" through Kotlin's toString on a nullable value.
        mOperateVideoManager.showOperateDialogWith(card, item, statsPve?.clone().toString(), false, 0)
    }

    override fun onEndViewReplayClick() {
        mPostPlayPresenter.replay()
    }

    override fun onEndViewAuthorClick() {
        val postEntity = this.postEntity ?: return
        // The author page portal joins "/posts/detail" and the post id with no separator. A post
        // id of 42 gives "/posts/detail42".
        AuthorDetailActivity.startSubscription(activity, getPortalPrefix() + postEntity.id, postEntity.item?.referrer, postEntity.item?.subscriptionAccount, null)
        ItemStats.reportAuthorClick(postEntity.item, postEntity.sourceType, System.currentTimeMillis())
    }

    /**
     * For an author already followed, this opens the author page. Otherwise it follows the author
     * and sends three follow reports.
     */
    override fun onEndViewAuthorFollow() {
        val szItem = postEntity?.item ?: return
        szItem.let { post ->
            val account = post.subscriptionAccount
            val followed = account.isFollowed
            if (followed) {
                ItemStats.reportAuthorClick(post, postEntity?.sourceType, System.currentTimeMillis())
                AuthorDetailActivity.startSubscription(
                    activity,
                    getPortalPrefix() + postEntity?.id,
                    post.referrer,
                    post.subscriptionAccount,
                    null
                )
            } else {
                // A fully qualified StatsReporter is used here. It is a different class from the
                // imported funu.StatsReporter.
                com.talnero.core.stats.StatsReporter.report(
                    AppContext.getContext(), "click_follow",
                    HashMap<String, String>(), "AppsFlyer"
                )
                FollowManager.getInstance().follow(mContext, account, getPVEPage())
                val pve = PVEBuilder.create(getPVEPage()).append(getPVEArea())
                var style = postEntity?.cardStyle
                CardContentStats.collectFollowClick(
                    pve.clone(),
                    style?.name,
                    postEntity?.id,
                    CommonStats.buildCardPosition(post.loadSource, style?.column ?: 0, postEntity?.listIndex ?: 0),
                    post,
                    CardContentStats.ClickArea.UNFOLLOW.toString(), post.statsExtra, null, null, true,
                    portal
                )
                ItemStats.reportFollow(
                    post, account, post.loadSource.toString(),
                    System.currentTimeMillis(), !account.isFollowed, FollowFrom.CLICK
                )
            }
        }
    }


    /**
     * Opens the video detail page for the post's item and sets mHasToDetail. The next onPause then
     * calls pauseForDetail instead of pause, and onResume clears the flag again.
     */
    override fun onVideoClick(postEntity: PostEntity) {
        postEntity.item?.let { item ->
            VideoRouter.start(
                context, getPortalPrefix() + postEntity.id, item, getPVEPage(), null,
                item.referrer, false, false
            )
            mHasToDetail = true

            context?.let {
                val baseStats =
                    PostStats.createBaseStats(it, portal, "/posts/relation/video", postEntity)
                baseStats.type = "video"
                StatsReporter.reportEvent(baseStats)
                val pveBuilder: PVEBuilder = PVEBuilder.create(getPVEPage()).append(getPVEArea())
                VideoClickStats.statsClick(
                    item, "x", System.currentTimeMillis(),
                    "click", pveBuilder.toString(), portal, null
                )
            }
        }
    }

    /**
     * These resource ids tell the base list fragment which layout and view stubs to use for its
     * error and loading views.
     */
    override fun getErrorLayoutId(): Int {
        return R.layout.ms
    }

    override fun getErrorViewStubId(): Int {
        return R.id.ajt
    }

    override fun getLoadingViewStubId(): Int {
        return R.id.ajv
    }

    /**
     * The click path ends in "/voice_off" when the player was muted and "/voice_on" when it was
     * unmuted.
     */
    override fun onStateMuteIconClick(mute: Boolean) {
        // Controller静音按钮 统计
        val bean = ClickStatsBean(context).apply {
            pve = PVEBuilder.create(getPVEPage()).append(getPVEArea()).append(
                if (mute) "/voice_off" else "/voice_on").build()
        }
        StatsReporter.report(bean)
    }

    /**
     * A null user id is ignored and does not open any page.
     */
    override fun onUserClick(id: String?) {
        id?.let {
            onAvatarClick(it)
        }
    }

    /**
     * 点击头像（跳转到用户详情）
     */
    fun onAvatarClick(userId: String?) {
        // Opens the user page with the fragment's portal and referrer, and a fixed
        // "/PostDetail/avatar" stats path.
        if (userId != null) {
            AuthorDetailActivity.startSubscription(
                activity, portal, referrer, userId,
                PVEBuilder.create("/PostDetail/avatar").build()
            )
        }
    }

    override fun onHolderChildItemEvent(holder: BaseRecyclerViewHolder<Comment2?>, position: Int, item: Any?, key: Int) {
        // All clicks inside comment rows go to the presenter, keyed by the action key from the
        // holder.
        getPresenter()?.onItemAction(holder, position, item, key)
    }

    override fun getPresenter(): CommentPresenter2? {
        // The safe cast returns null when the base presenter is missing or of another type. Every
        // caller here handles that null.
        return super.getPresenter() as? CommentPresenter2
    }

    override fun onListenerChange(key: String, value: Any?) {
        // Only the player-removal key is handled here. Any other key goes to the base class.
        if ("video_player_remove" == key) {
            mPostPlayPresenter.removePlayer()
            return
        }
        super.onListenerChange(key, value)
    }

    override fun onResume() {
        super.onResume()
        // The player is resumed on every resume, and the detail flag is cleared so a later pause
        // is a normal pause.
        mPostPlayPresenter.resume()
        mHasToDetail = false
    }

    override fun onPause() {
        super.onPause()
        val activity = activity
        // A finishing activity releases the player now and records it. Otherwise the player
        // pauses, using pauseForDetail if the video detail page was just opened.
        if (activity?.isFinishing == true) {
            mHasPlayerFinished = true
            mPostPlayPresenter.release()
        } else {
            if (mHasToDetail) {
                mPostPlayPresenter.pauseForDetail()
            } else {
                mPostPlayPresenter.pause()
            }
        }
        // Reset after every pause, so the flag affects only the pause that directly follows
        // onVideoClick.
        mHasToDetail = false
    }

    override fun onStop() {
        super.onStop()
        // Stop runs on every onStop, after pause has already run in onPause.
        mPostPlayPresenter.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases only when onPause did not already release on finish.
        if (!mHasPlayerFinished) {
            mPostPlayPresenter.release()
        }
        EventBus.getInstance().unregister("video_player_remove", this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the login listener and follow listener added while the view was built, since both
        // refer to views that are now gone.
        LoginManager.removeLoginListener(this)
        FollowManager.getInstance().removeProgressListener(postEntity?.author?.id, this)
    }

    /**
     * portal 前缀
     */
    private fun getPortalPrefix(): String {
        // Used as a prefix that is joined directly to a post id.
        return "/posts/detail"
    }

    /**
     * getPVEPage and getPVEArea together form the "/posts" + "/relation/video" stats paths used by
     * the click reports.
     */
    fun getPVEArea(): String {
        return "/relation/video"
    }

    public override fun getPVEPage(): String {
        return "/posts"
    }

    /**
     * The not-followed case follows the author and reports it. The followed case opens the user
     * page and reports an unfollow; this branch does not call unfollow itself.
     */
    override fun onFollowClick(author: SZSubscriptionAccount) {
        val isFollowing = FollowManager.getInstance().isFollowing(author.id)
        if (!isFollowing) {
            FollowManager.getInstance().follow(context, author, getPVEPage())
            ItemStats.reportFollow(
                null, author, "x",
                System.currentTimeMillis(), !author.isFollowed, FollowFrom.CLICK
            )
        } else {
            onUserClick(author.id)
            ItemStats.reportUnfollow(author, "0", System.currentTimeMillis())
        }
        postEntity?.let {
            // The action label is based on isFollowing as read before the click: "follow" when it
            // was true, "unfollow" otherwise.
            ContentActionReporter.reportContentAction(
                PVEBuilder.create("/posts").append("/content"),
                "0",
                it,
                if (isFollowing) "follow" else "unfollow",
                portal
            )
        }
    }

    /**
     * Only reports stats for a sent comment; it does not send anything. It returns at once when
     * there is no context or no post.
     */
    fun onClickSendBtn(text: String) {
        if (context == null || postEntity == null) return

        val baseStats =
            PostStats.createBaseStats(context!!, portal, "/posts/comment/send", postEntity!!)
        baseStats.type = "reply"
        baseStats.addParam(
            "has_emoji",
            (!TextUtils.isEmpty(text) && EmojiUtils.containsEmoji(text)).toString()
        )
        // The text size is String.length in UTF-16 units. "hi" followed by one emoji outside the
        // basic plane gives 4.
        baseStats.addParam("text_size", text.length.toString())
        StatsReporter.report(baseStats)

    }

    /**
     * The first bind of each comment reports it, with its adapter position, through
     * sendPinnedComment. The id is recorded even when there is no post to report against.
     */
    override fun onBindBasicItem(holder: BaseRecyclerViewHolder<Comment2?>, position: Int) {
        super.onBindBasicItem(holder, position)
        if (holder is CommentViewHolder) {
            if (!showStatsSet.contains((holder.data as Comment2).id)) {
                postEntity?.let {
                    PostStats.sendPinnedComment(
                        context, portal, it, holder.data as Comment2,
                        position
                    )
                }
                showStatsSet.add((holder.data as Comment2).id)
            }
        }
    }

    /**
     * 找到评论对应的 postion
     */
    fun getDataPosition(comment2: Comment2?): Int {
        // Converts the comment's index in the data list into the adapter's actual position, which
        // is what notifyItemChanged needs.
        return adapter.getActualPosition(adapter.getDataPosition(comment2))
    }

    override fun showFollowProgress(account: SZSubscriptionAccount?) {
        val userId = account?.id
        // Only progress for this post's author is shown. When both ids are null, the comparison is
        // also true.
        if (userId == postEntity?.author?.id) {
            postDetailView?.showFollowProgress()
        }
    }

    /**
     * 关注信息有变化
     */
    override fun updateFollowStatus(account: SZSubscriptionAccount?, e: Throwable?) {
        // Every follow change is passed on, and PostDetailView decides whether it concerns the
        // shown author.
        postDetailView?.updateFollowStatus(account)
    }

    override fun onLogined(loginConfig: LoginConfig?) {
    }

    override fun onLoginCancel(loginConfig: LoginConfig?) {

    }

    override fun onLoginSuccess(loginConfig: LoginConfig?) {
        //更新头像和评论框相关
        updateAvatar()
        getPresenter()?.resumePendingComment()
    }

    override fun onLoginFailed(loginConfig: LoginConfig?) {

    }

    fun getCommentRoot(): ViewGroup? {
        // Looks the view up in the activity's hierarchy, not in this fragment's view. It returns
        // null when the fragment is detached.
        return activity?.findViewById(R.id.w5)
    }

    /**
     * A null request, context or item returns before any stats. The bean always carries the
     * content id, item type and source.
     */
    override fun onMenuItemClick(operateRequest: OperateRequest?) {
        if (operateRequest == null) return
        val ctx = mContext ?: return
        val item = operateRequest.szItem ?: return
        val type = operateRequest.type
        val bean = ClickStatsBean(ctx).apply {
            addParam("content_id", item.contentId)
            addParam("item_type", item.itemType)
            // isVideoFullScreen always returns false here, so the style is always "vertical".
            addParam("content_style", if (isVideoFullScreen()) "landscape" else "vertical")
            this.item = item
            source = item.source
        }

        var pveBuilder = PVEBuilder.create(getPVEPage())
        // DOWNLOAD and DOWNLOAD_SETTING set a board path and fall through to the report at the
        // end. SHARE adds the share URL, reports through reportClick and returns. return@let
        // leaves only the let block, so other types and a null type still reach the final report
        // with no path set.
        type?.let {
            when (it) {
                OperateType.DOWNLOAD -> {
                    pveBuilder = pveBuilder.clone().append("/board_download")
                    bean.pve = pveBuilder.build()
                }
                OperateType.DOWNLOAD_SETTING -> {
                    pveBuilder = pveBuilder.clone().append("/board_download_setting")
                    bean.pve = pveBuilder.build()
                }
                OperateType.SHARE -> {
                    val shareToEntry = operateRequest.shareEntry
                    pveBuilder = pveBuilder.clone().append("/board_${shareToEntry.shareKey}")
                    bean.pve = pveBuilder.build()
                    bean.addParam("share_url", item.shareUrl)
                    StatsReporter.reportClick(bean)
                    return
                }
                else -> return@let
            }
        }
        StatsReporter.report(bean)
    }

    override fun onNetworkChanged(connected: Boolean, wifi: Boolean) {
        super.onNetworkChanged(connected, wifi)
        // Passes true when either the connected flag or the wifi flag is true.
        mOperateVideoManager.cancelDownload(connected || wifi)
    }

    override fun updateItemDownloadStatus(record: DownloadRecord?, createSuccess: Boolean) {
        if (postEntity == null) {
            return
        }
        val id = record?.contentItem?.id
        // Only a record whose content item id equals the post's contentId changes the post's
        // download state. A failed creation clears that state.
        if (id != null && id == postEntity?.item?.contentId) {
            if (createSuccess) {
                FollowChecker.updateDownloadState(postEntity?.item, record)
            } else {
                FollowChecker.clearDownloadState(postEntity?.item)
            }
        }
    }

    /**
     * A null result counts as having no more pages.
     */
    override fun checkHasMore(result: ReplyInfo?) = result?.hasMore ?: false

    /**
     * A result is valid only with at least one comment. An empty list counts the same as a null
     * result.
     */
    override fun checkValidResponse(result: ReplyInfo?) = result?.comments.isNullOrEmpty().not()

    override fun getLoadedCount(result: ReplyInfo?) = result?.comments?.size ?: 0

    @Throws(MobileClientException::class)
    override fun loadNet(lastId: String?): ReplyInfo? {
        if (postEntity == null) {
            getPresenter()?.loadFirstPage(false, pinInfo)
            return null
        }
        return getPresenter()?.loadComments(null, lastId, pinInfo)
    }

    /**
     * No local cache, so each page comes from loadNet.
     */
    override fun loadLocal(): ReplyInfo? = null

    override fun updateAdapterData(
        adapter: CommonPageAdapter<Comment2?>?,
        result: ReplyInfo?,
        isFirstPage: Boolean,
        isLocal: Boolean
    ) {
        // The presenter turns the nested reply structure into one flat list, in which replies and
        // ReplyItem rows sit right after their parent comment.
        adapter?.updateDataAndNotify(CommentPresenter.flattenReplies(result?.comments), isFirstPage)
    }

    override fun showEmptyView(isShow: Boolean) {
        // With a post shown, the base empty view stays hidden and the inline comment-area view is
        // used, with an add-comment link. Without a post, an empty result is shown as the
        // full-page error view.
        if (postEntity != null) {
            super.showEmptyView(false)
            commentStateLayoutCheck()
            mCommentErrorLayout?.visibility = if (isShow) View.VISIBLE else View.GONE
            if (isShow) {
                // Only the empty case wires the add-comment link. The message and icon click
                // handlers are cleared so they do not keep the retry action from an earlier error.
                mEmptyAddCommentView?.setOnClickListener(PostDetailClickListener(this))
                mEmptyAddCommentView?.visibility = View.VISIBLE
                mCommentErrorIconView?.setImageResource(R.drawable.ls)
                mCommentMessageView?.setText(R.string.fy)
                mCommentMessageView?.setOnClickListener(null)
                mCommentErrorIconView?.setOnClickListener(null)
            }
        } else {
            if (isShow) {
                showErrorView(true)
            }
        }
    }

    override fun showErrorView(isShow: Boolean) {
        if (postEntity == null) {
            super.showErrorView(isShow)
        } else {
            // Mirrors showEmptyView. The inline error hides the add-comment link and makes both
            // the message and the icon retry.
            super.showErrorView(false)
            commentStateLayoutCheck()
            mCommentErrorLayout?.visibility = if (isShow) View.VISIBLE else View.GONE
            if (isShow) {
                mEmptyAddCommentView?.visibility = View.GONE
                mCommentErrorIconView?.setImageResource(R.drawable.aae)
                mCommentMessageView?.setText(R.string.g0)
                mCommentMessageView?.setOnClickListener(ErrorRetryClickListener(this))
                mCommentErrorIconView?.setOnClickListener(EmptyRetryClickListener(this))
            }

        }
    }

    /**
     * A ViewStub can be inflated only once and then leaves the hierarchy, so the null check both
     * prevents a second inflate and keeps the views found the first time.
     */
    private fun commentStateLayoutCheck() {
        if (mCommentErrorLayout == null) {
            val stub = view?.findViewById<View>(R.id.kz) as? ViewStub
            // If the stub is not found, the layout stays null and the inflate is tried again on
            // the next call.
            mCommentErrorLayout = stub?.inflate() as LinearLayout?
            mCommentMessageView = mCommentErrorLayout?.findViewById(R.id.kf)
            mCommentErrorIconView = mCommentErrorLayout?.findViewById(R.id.kd)
            mEmptyAddCommentView = mCommentErrorLayout?.findViewById(R.id.kc)
        }
    }

    override fun showProgressBar(isShow: Boolean) {
        if (postEntity == null) {
            super.showProgressBar(isShow)
        } else {
            super.showProgressBar(false)
            // With a post shown, only the small comment-area progress bar reflects loading.
            mCommentProgressBar?.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    fun showKeyBoard() {
        if (displayKeyBoard) {
            // Runs only when the keyboard argument was true. The runnable is posted on the
            // recycler view with a 100 ms delay.
            recyclerView.postDelayed(ShowKeyBoardRunnable(this), 100L)
        }
    }

    /**
     * Inserts one comment, then raises the post's count by one and notifies listeners with the old
     * and new counts, for example 5 and 6. The scroll to the new item is posted so it runs after
     * the insertion.
     */
    fun insertComment(replyTo: String?, comment2: Comment2) {
        val comment2s = mutableListOf<Comment2>()
        comment2s.add(comment2)
        insertComments(replyTo, comment2s)
        postEntity?.let {
            val origin = it.commentCount
            it.commentCount = origin + 1
            MiniVideoHelper.getInstance().notifyCommentChange(postId, origin, origin + 1, comment2, false)
            postDetailView?.updateBottomView(it)
        }
        view?.post(ScrollToItemRunnable(this, comment2))
    }

    /**
     * 收起回复列表，保留原有的回复，移除后加载的回复
     */
    fun foldReplyList(comment2: Comment2?) {
        // Walks the replies that follow the parent. Originals from replyInfo.comments move start
        // past themselves, and other replies add to count. Example: parent at 3, originals at 4
        // and 5, loaded replies at 6 and 7, a ReplyItem at 8, so 2 items are removed from index 6.
        // This assumes the originals come first.
        var p = adapter.getDataPosition(comment2) + 1
        val replies = comment2?.replyInfo?.comments
        val adapterCount = adapter.basicItemCount
        var start = p
        var count = 0
        while (p < adapterCount) {
            val item = adapter.getBasicItem(p) as Comment2
            // The walk ends at the first row that is not a child of this comment, or at its
            // ReplyItem row.
            if (comment2?.id != item.parentId || item is ReplyItem) {
                break
            }
            if (replies != null && replies.contains(item)) {
                start++
            } else {
                count++
            }
            p++
        }
        adapter.removeDataAndNotify(start, count)
        // Refreshes the row that now sits at start, which is the ReplyItem row when one follows
        // the parent.
        adapter.notifyItemChanged(adapter.getActualPosition(start))
    }


    /**
     * Works out how many adapter rows to remove, removes them, and then lowers the post's count by
     * that same number.
     */
    fun removeComment(comment2: Comment2?) {
        var total = 1 //最少是1

        // comment2 must not be null; the !! throws otherwise.
        val reply = !comment2!!.isTopLevel()
        if (reply) {
            val prevlast = adapter.getBasicItem(adapter.getDataPosition(comment2) - 1)
            val nextLast = adapter.getBasicItem(adapter.getDataPosition(comment2) + 1)
            // When a reply is directly followed by its parent's ReplyItem, that item's lastReplyId
            // moves back to the previous row. If the previous row is top-level, this was the only
            // reply shown, so the ReplyItem is removed as well (total 2) unless the parent has
            // more replies to load.
            if (comment2.parentId == nextLast?.parentId && nextLast is ReplyItem) {
                nextLast.lastReplyId = prevlast?.id

                total = if (prevlast != null && prevlast.isTopLevel()) {
                    if (nextLast.parentComment?.replyInfo?.hasMore == true) {
                        1
                    } else {
                        2
                    }
                } else {
                    1
                }
            }
            var index = adapter.getDataPosition(comment2) + 1
            val adapterCount = adapter.basicItemCount
            // Finds this reply's ReplyItem further down and removes the reply from its parent's
            // reply list, so a later fold does not treat it as an original.
            while (index < adapterCount) {
                val replyItem = adapter.getBasicItem(index) as Comment2
                if (comment2.parentId == replyItem.parentId && replyItem is ReplyItem) {
                    replyItem.parentComment.replyInfo.comments.remove(comment2)
                    break
                }
                index++
            }
        } else {
            var index = adapter.getDataPosition(comment2) + 1
            val adapterCount = adapter.basicItemCount
            // A top-level comment takes all directly following rows whose parentId is its id with
            // it. A comment with 3 replies shown gives total 4.
            while (index < adapterCount) {
                val replyItem = adapter.getBasicItem(index) as Comment2
                if (comment2.id == replyItem.parentId) {
                    total++
                    index++
                } else {
                    break
                }
            }

        }

        //获取删除位置
        val pos = adapter.getDataPosition(comment2)
        adapter.removeDataAndNotify(pos, total)

        val count = postEntity?.commentCount

        if (postEntity != null && count != null) {
            // The count is clamped at zero. A count of 10 with total 4 gives 6, and a count of 3
            // with total 4 gives 0.
            if (count > total) {
                postEntity?.commentCount = count - total
            } else {
                postEntity?.commentCount = 0
            }
            MiniVideoHelper.getInstance().notifyCommentChange(postId, count, postEntity!!.commentCount, comment2, true)
            postDetailView?.updateBottomView(postEntity!!)
        }

        ToastUtils.showToast(R.string.n2, 0)

        // When the list ends up empty, the empty state is shown again.
        if (adapter.isEmpty()) {
            showEmptyView(true)
        }
    }

    /**
     * 将评论插入到下面
     */
    fun insertComments(replyTo: String?, commentList: List<Comment2>) {
        // A blank replyTo, or one matching no row, inserts at index 0, the top of the list. A
        // match inserts directly after the comment replied to.
        var index = 0
        // All loading, empty and error states are hidden first, even when the list turns out to be
        // empty.
        showProgressBar(false)
        showEmptyView(false)
        showErrorView(false)

        if (commentList.isEmpty()) {
            //不可插入
        } else {
            if (!TextUtils.isEmpty(replyTo)) {
                val adapterCount = adapter.basicItemCount
                for (i in 0 until adapterCount) {
                    if (replyTo == (adapter.getBasicItem(i) as Comment2).id) {

                        //索引的位置应该为回复的位置
                        index = i + 1

                        val tempComment = adapter.getBasicItem(i) as Comment2
                        val replyItem = adapter.getBasicItem(index)
                        // When replying to a top-level comment whose next row is its ReplyItem,
                        // that item's lastReplyId is set to the id of the last new comment.
                        if (tempComment.isTopLevel() && replyItem is ReplyItem) {
                            if (tempComment.id == replyItem.parentId) {
                                replyItem.lastReplyId = commentList[commentList.size - 1].id
                            }
                        }
                        break
                    }
                }
            }
            adapter.insertDataAndNotify(index, commentList)
        }
    }

    /**
     * 回复错误
     */
    fun replyError(isRetry: Boolean) {
        if (isRetry) {
            // Two toast strings are used, chosen by whether the reply was a retry.
            ToastUtils.showToast(R.string.a7r, 0)
        } else {
            ToastUtils.showToast(R.string.a7s, 0)
        }
    }

    /**
     * 回复加载完成后刷新
     */
    fun loadReplyComplete(moreEntity: ReplyItem) {
        // getDataPosition here is this fragment's method, so the value is already an actual
        // adapter position.
        adapter.notifyItemChanged(getDataPosition(moreEntity))
    }


    /**
     * 回复评论
     */
    fun insertCommentGuide(anchorId: String, from: String) {
        // When logged in, the builder carries the current user's id, avatar and nickname.
        // Otherwise those fields are left unset.
        val builder = Comment2.CommentEntityBuilder()
        if (LoginManager.isLogin()) {
            builder.userId = UserManager.getInstance().currentUser.mUserId
            builder.avatarUrl = UserManager.getInstance().currentUser.mAvatar
            builder.name = UserManager.getInstance().currentUser.mNickname
        }

        // A blank anchorId, or one matching no row, inserts nothing.
        if (!TextUtils.isEmpty(anchorId)) {
            val adapterCount = adapter.basicItemCount

            var index = -1
            var inserted: InsertedReplyItem? = null

            for (i in 0 until adapterCount) {
                if (anchorId == (adapter.getBasicItem(i) as Comment2).id) {
                    inserted = InsertedReplyItem(
                        adapter.getBasicItem(i) as Comment2,
                        builder,
                        from
                    )
                    //处理后续位置
                    index = i + 1
                    adapter.apply {
                        // The insert point moves past every directly following row that is a child
                        // of the anchor. An anchor at 2 with children at 3 and 4 gives index 5.
                        var end = index
                        while (end < basicItemCount) {
                            if (anchorId == (getBasicItem(end) as Comment2).parentId) {
                                end += 1
                                index = end
                                continue
                            }
                            break
                        }
                    }
                    break
                }
            }

            if (inserted != null) {
                // The inserted row is reported through sendImmediateSource only when both a
                // context and a post are present.
                adapter.insertDataAndNotify(index, inserted)

                context?.let {
                    postEntity?.let { entity ->
                        PostStats.sendImmediateSource(it, portal, entity, inserted)
                    }
                }
            }
        }
    }

    /**
     * 显示删除loadingView
     */
    fun setDeleteProgressBar(show: Boolean, messageId: Int? = null) {
        // Inflates the stub on first use. If the stub is missing, the views stay null and every
        // visibility change does nothing.
        if (deleteLoadingLayout == null) {
            val stub = view?.findViewById<View>(R.id.ajs) as ViewStub?
            deleteLoadingLayout = stub?.inflate()
            deleteProgressBar = deleteLoadingLayout?.findViewById(R.id.ako)
            deleteTip = deleteLoadingLayout?.findViewById(R.id.a9d)
        }
        deleteLoadingLayout?.visibility = if (show) View.VISIBLE else View.GONE
        deleteProgressBar?.visibility = if (show) View.VISIBLE else View.GONE

        // The tip shows only when the overlay is shown and a message id is given. The text is
        // still set whenever an id is passed.
        deleteTip?.visibility = if (show && messageId != null) View.VISIBLE else View.GONE

        messageId?.let {
            deleteTip?.setText(resources.getString(it))
        }
    }


    /**
     * 显示确认删除对话框
     * @param comment 帖子
     */
    fun showDeleteConfirmDialog(comment: PostEntity) {
        val dialog = ConfirmDialogFactory.create()
        dialog.setTitle(getString(R.string.n7))
        dialog.setConfirmText(getString(R.string.rv))
        dialog.setCancelText(getString(R.string.lx))
        // Confirming hands the post to DeleteConfirmListener. Cancelling needs no listener.
        dialog.setOnOkListener(DeleteConfirmListener(this, comment))
        dialog.show(activity)
    }

    /**
     * 显示举报
     */
    fun showReportDialog(postEntity: PostEntity) {
        val reportDialog = ReportBottomDialog()
        // The listener receives the post and the dialog itself. The dialog is shown only when a
        // fragment manager is available.
        reportDialog.setOnReasonSelectListener(ReportReasonListener(postEntity, reportDialog))
        fragmentManager?.let {
            reportDialog.show(it, "report")
        }
    }


}
