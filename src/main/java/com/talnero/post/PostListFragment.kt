/*
 * Shows one author's posts as a paged video-card list, loading each page from PostRmi.getPost and
 * exposing the server's next-page flag through hasMore. Unfinished drafts from PostPublishManager
 * sit in the adapter's header, so list positions are shifted back by the header size before
 * tracking, and the empty view stays hidden while that header has rows. Draft changes, item
 * deletions and like, comment and more clicks arriving through the activity-scoped view model all
 * feed back into the list, mostly by refreshing it. Arguments are parsed before the base onCreate,
 * and listeners added in afterViewCreated are removed again in onDestroyView.
 */
package com.talnero.post

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.base.fragment.ErrorConfigFactory
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.base.util.NetworkStatusCard.ErrorConfig
import com.talnero.core.utils.ui.ToastUtils
import com.talnero.entity.card.SZCard
import com.talnero.entity.card.SZContentCard
import com.talnero.entity.item.SZItem
import com.talnero.getDimenPixelSize
import com.talnero.net.rmframework.client.MobileClientException
import com.talnero.post.adapter.PostsListAdapter
import com.talnero.post.bean.PostEntity
import com.talnero.post.publish.PostPublishManager
import com.talnero.post.publish.db.PostWithImages
import com.talnero.post.publish.db.PublishState
import com.talnero.post.view.ReportBottomDialog
import com.talnero.post.vh.PostProgressHeader
import com.talnero.post.vm.PostEventViewModel
import com.talnero.profile.formal.AuthorProfileFragment
import com.talnero.rmi.PostRmi
import com.talnero.stats.ItemStats
import com.talnero.video.feed.base.BaseVideoCardListFragment
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment
import funu.CommentDeleteHub
import funu.ConfirmDialogFactory
import com.talnero.follow.FollowFrom
import funu.ItemDeleteListener
import funu.LoginManager
import funu.NavigationManager
import funu.PveStatsBuilder
import funu.StatsReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import video.watchit.R

/**
 * Acts as a DraftChangeListener for publish progress and an ItemDeleteListener for deletions, both
 * registered only while the view exists.
 */
class PostListFragment : BaseVideoCardListFragment(), PostPublishManager.DraftChangeListener, ItemDeleteListener {
    /**
     * Implemented by a parent fragment that decides whether another view covers the player's
     * anchor; onAttach picks it up only when the parent implements it.
     */
    interface AuthorPlayChecker {
        fun isOtherViewOverlayAnchorView(view: View?): Boolean
    }

    /**
     * Author whose posts are loaded; passed to PostRmi.getPost and stats, set either by
     * setAuthorId or by the "sub_id" argument in parseArgs.
     */
    @JvmField
    internal var mSubId: String? = null
    private var mAuthorPlayChecker: AuthorPlayChecker? = null

    /**
     * Starts true so the first page can load, then loadNet replaces it with the result of each
     * page.
     */
    private var mHasMore = true
    /**
     * Chooses the empty view variant; stays true unless an argument or setIsMyself changes it.
     */
    internal var isMyself = true
    /**
     * Set in afterViewCreated; null when the parent is not an AuthorProfileFragment, in which case
     * there is no video container and first-load callbacks are skipped.
     */
    private var mParent: AuthorProfileFragment? = null
    private var mPortal: String? = null
    /**
     * Post ids already reported by statsCardShow; nothing in this class removes entries, so each
     * post is tracked as shown at most once per fragment instance.
     */
    private val mPostIdSet = mutableSetOf<String>()

    /**
     * The view model is the activity's, the one the list's bottom operate bars post their clicks
     * into. It is null when the fragment is not attached to a FragmentActivity.
     */
    private val mViewModel: PostEventViewModel? by lazy(EventViewModelLoader(this))

    fun setAuthorId(authorId: String?) {
        mSubId = authorId
    }

    fun setIsMyself(isMyself: Boolean) {
        this.isMyself = isMyself
    }

    /**
     * Without arguments the fields keep whatever the setters put there. When "is_myself" is absent
     * the flag is derived: sub_id "42" with logged-in user "42" gives true, anything else false.
     */
    private fun parseArgs() {
        arguments?.run {
            mSubId = getString("sub_id")
            isMyself = if (containsKey("is_myself")){
                getBoolean("is_myself")
            }else{
                mSubId == LoginManager.getUserId()
            }
            mPortal = getString("portal")
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed; when
     * mViewModel is null nothing is registered.
     */
    private fun registerObserver() {
        // 点赞事件
        mViewModel?.clickLike?.observe(viewLifecycleOwner, LikeObserver(this))

        // 点击评论
        mViewModel?.clickComment?.observe(viewLifecycleOwner, CommentObserver(this))

        // 点击更多
        mViewModel?.clickMore?.observe(viewLifecycleOwner, OperateMenuObserver(this))
    }

    /**
     * Each add here is paired with a remove in onDestroyView, so a re-created view registers once
     * rather than twice.
     */
    override fun afterViewCreated() {
        super.afterViewCreated()
        registerObserver()
        this.mParent = parentFragment as? AuthorProfileFragment
        PostPublishManager.instance.addChangeListener(this)
        CommentDeleteHub.addListener(this)
    }

    override fun createAdapter(): CommonPageAdapter<SZCard> {
        return PostsListAdapter(mPortal)
    }

    override fun getContentViewLayout(): Int = R.layout.j5
    override fun getErrorConfig(): ErrorConfig = ErrorConfigFactory.getAuthorProfileErrorConfig()
    /**
     * The negated dimension gives a negative top margin, shifting the loading view upward by that
     * amount.
     */
    override fun getLoadingMarginTop(): Int = -getDimenPixelSize(R.dimen.ix)
    public override fun getPortal(): String? = mPortal
    override fun getVideoContainer(): FrameLayout? {
        return mParent?.getVideoContainer()
    }

    override fun hasMore(): Boolean {
        return mHasMore
    }

    /**
     * On one's own profile the action button below the message stays visible; for other authors it
     * is hidden. A show event tagged with the author id is reported each time this runs.
     */
    override fun initEmptyView(view: View?) {
        view?.setBackgroundColor(Color.WHITE)
        if (isMyself) {
            context?.getString(R.string.a0m)?.let { text ->
                ContextCompat.getDrawable(context!!, R.drawable.a4i)?.let {
                    setEmptyView(text, it, View.VISIBLE)
                }
            }
        } else {
            context?.getString(R.string.a6e)?.let { text ->
                ContextCompat.getDrawable(context!!, R.drawable.a4k)?.let {
                    setEmptyView(text, it, View.GONE)
                }
            }
        }
        ClickStatsBean(context).apply {
            addExtra("author_id", mSubId)
            pve = "/author/posts/empty"
        }.let { StatsReporter.reportShow(it) }
    }

    /**
     * Returns false when no parent checker was found in onAttach.
     */
    override fun isOtherViewOverlayAnchorView(otherView: View?): Boolean {
        return mAuthorPlayChecker?.isOtherViewOverlayAnchorView(otherView) ?: false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is AuthorPlayChecker) {
            mAuthorPlayChecker = parentFragment as AuthorPlayChecker
        }
    }

    /**
     * Only a PostProgressHeader gets the listener; other header holders are left as the base class
     * bound them.
     */
    override fun onBindHeader(holder: BaseRecyclerViewHolder<*>?) {
        super.onBindHeader(holder)
        (holder as? PostProgressHeader)?.setPostProgressOperateListener(PostProgressListener(this))
    }

    /**
     * Arguments are read before super.onCreate so that base-class work during creation already
     * sees mSubId, isMyself and mPortal.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        parseArgs()
        super.onCreate(savedInstanceState)
    }

    /**
     * Removing both listeners here stops draft and delete callbacks from touching a list whose
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel?.resetLiveData()
        PostPublishManager.instance.removeChangeListener(this)
        CommentDeleteHub.removeListener(this)
    }

    /**
     * The order matters because showEmptyView ignores calls while header data is non-empty:
     * showEmptyView(false) runs before the header is set, and showEmptyView(true) only after it is
     * removed. Example: two drafts, one SUCCESS, give a toast and a refresh with the header kept;
     * both SUCCESS also drop the header.
     */
    override fun onDraftChange(postsWithImages: List<PostWithImages>) {
        if (postsWithImages.isNullOrEmpty()){
            if (adapter.showHeader()){
                adapter.removeHeaderData()
                // The header occupies adapter position 0, so that single row is removed.
                adapter.notifyItemRemoved(0)
                if (adapter.isEmpty){
                    showEmptyView(true)
                }
            }
        } else {
            showEmptyView(false)
            adapter.headerData = postsWithImages
            val hasChanged = postsWithImages.any { it.state == PublishState.SUCCESS }
            if (hasChanged) {
                ToastUtils.showToast(R.string.a6i, 0)
                setRefreshing()
            }
            val hasCompleted = postsWithImages.all { it.state == PublishState.SUCCESS }
            if (hasCompleted && adapter.showHeader()){
                adapter.removeHeaderData()
                adapter.notifyItemRemoved(0)
                if (adapter.isEmpty){
                    showEmptyView(true)
                }
            }
        }
    }

    /**
     * Three event types are handled before delegating. A matched type whose holder data is not a
     * PostEntity returns early and skips super; every other event, matched or not, reaches super.
     */
    override fun onHolderChildItemEvent(
        holder: BaseRecyclerViewHolder<SZCard>?, pos: Int, childItem: Any?, eventType: Int
    ) {
        // Event type 18 tracks the click and opens the author this post replies to.
        if (eventType == 18) {
            val data = holder?.data
            if (data !is PostEntity) return
            val realPosition = getRealPosition(pos)
            PostSettingsHelper.tracker.trackPostEvent(
                context,
                false,
                "/author/posts/relation_author",
                null,
                data.sourceType,
                data.postType,
                data.replyToUserId,
                null,
                "posts",
                realPosition.toString(),
                "0"
            )
            turnToAuthor(data, data.replyToUserId, "/author/posts/relation_author")
        } else if (eventType == 8 && childItem is SZItem) {
            val data = holder?.data
            if (data !is PostEntity) return
            val realPosition = getRealPosition(pos)
            PostSettingsHelper.tracker.trackPostEvent(
                context,
                false,
                "/author/posts/relation_author",
                null,
                data.sourceType,
                data.postType,
                childItem.subscriptionAccount.id,
                null,
                "posts",
                realPosition.toString(),
                "0"
            )
            ItemStats.statsFollowClick(
                childItem,
                childItem.subscriptionAccount,
                data.position,
                System.currentTimeMillis(),
                !childItem.subscriptionAccount.isFollowed,
                FollowFrom.CLICK
            )
        } else if(eventType == 15){
            val data = holder?.data
            if (data !is PostEntity) return
            val realPosition = getRealPosition(pos)
            PostSettingsHelper.tracker.trackPostEventWithHint(
                context,
                false,
                "/author/posts/${realPosition}",
                data.id,
                data.sourceType,
                data.postType,
                null,
                null,
                "posts",
                realPosition.toString(),
                data.images?.size.toString(),
                "text"
            )
            turnToPostDetail(
                data,
                data.item,
                "/author/posts/${realPosition}",
                false,
                false
            )
        }
        super.onHolderChildItemEvent(holder, pos, childItem, eventType)
    }

    /**
     * Any deletion, whatever its id, triggers a full refresh.
     */
    override fun onItemDelete(id: String) {
        setRefreshing()
    }

    /**
     * Only the first load's error is forwarded, with its throwable; onNetResponse forwards null on
     * success, so the parent hears once either way.
     */
    override fun onNetError(isFirstLoad: Boolean, e: Throwable?) {
        super.onNetError(isFirstLoad, e)
        if (isFirstLoad) {
            this.mParent?.onFirstChildFragmentLoadComplete(e)
        }
    }

    /**
     * Only posts that carry an item report a video click; other cards return without stats.
     */
    override fun onStatsContentClick(holder: BaseRecyclerViewHolder<*>, portal: String?) {
        val card = getSZContentCard(holder) ?: return
        if (card is PostEntity && card.item != null) {
            ClickStatsBean(context).apply {
                pve = "/author/posts/video"
                addExtra("item_type", "posts")
                addExtra("posts_id", card.id)
                addExtra("source_type", card.sourceType)
                addExtra("post_type", card.postType)
                addExtra("position", card.position)
                portal?.let { this.portal = it }
                cardId = "video"
            }.let { StatsReporter.reportClick(it) }
        }
    }

    /**
     * The key joins id and index, so card "p1" at index 3 gives "p1_3" and the same card at
     * another index is counted again.
     */
    override fun shouldStatsCardShow(sZCard: SZCard, index: Int): Boolean {
        return !TextUtils.isEmpty(sZCard.id) && statsInfo.showCard(sZCard.id.toString() + "_" + index)
    }

    override fun shouldStatsItemShow(sZCard: SZCard?, sZItem: SZItem, i: Int): Boolean {
        return !TextUtils.isEmpty(sZItem.itemId) && statsInfo.checkShowCardItem(sZItem.itemId.toString() + "_" + i)
    }

    /**
     * While the header holds drafts, both showing and hiding the empty view are suppressed.
     */
    public override fun showEmptyView(show: Boolean) {
        val headerData = adapter.headerData
        if (headerData is List<*> && headerData.isNotEmpty()) return
        super.showEmptyView(show)
    }

    /**
     * Super is not called; only PostEntity cards are tracked, and each id once, through
     * mPostIdSet.
     */
    override fun statsCardShow(
        pveCur: PveStatsBuilder?,
        card: SZCard?,
        pveURI: String?,
        portal: String?,
        cardId: String?,
        position: Int
    ) {
        if (card is PostEntity) {
            if (!mPostIdSet.contains(card.id)) {
                val realPosition = getRealPosition(position)
                PostSettingsHelper.tracker.trackPostEventWithHint(
                    context,
                    true,
                    "/author/posts/${realPosition}",
                    card.id,
                    card.sourceType,
                    card.postType,
                    null,
                    null,
                    "posts",
                    realPosition.toString(),
                    card.images?.size.toString(),
                    null
                )
                mPostIdSet.add(card.id)
            }
        }
    }

    override fun loadLocal(): MutableList<SZCard>? = null

    /**
     * Example: haveNext true with an empty page sets mHasMore to false; null posts give an empty
     * list rather than null.
     */
    @Throws(MobileClientException::class)
    override fun loadNet(loadType: String?): MutableList<SZCard>? {
        val rlt = PostRmi.getPost(mSubId, this.pageIndex, loadType)
        val posts = rlt.posts
        this.mHasMore = rlt.haveNext && posts != null && posts.isNotEmpty()
        return posts?.toMutableList<SZCard>() ?: mutableListOf()
    }

    /**
     * A successful first load tells the parent with a null error, matching onNetError's call.
     */
    override fun onNetResponse(isFirstLoad: Boolean, data: MutableList<SZCard>?) {
        super.onNetResponse(isFirstLoad, data)
        if (isFirstLoad) {
            this.mParent?.onFirstChildFragmentLoadComplete(null)
        }
    }

    fun onTabSelect(isChecked: Boolean) {
    }

    /**
     * Example: with two draft rows in the header, position 5 becomes 3 and position 1 becomes -1,
     * clamped to 0.
     */
    internal fun getRealPosition(position: Int): Int {
        var realPosition: Int = position
        if ((adapter.headerData is List<*>) && (adapter.headerData as List<*>)?.isNotEmpty()!!) {
            realPosition -= (adapter.headerData as List<*>)?.size!!
        }
        if (realPosition < 0) {
            realPosition = 0
        }
        return realPosition
    }

    /** Public so that the delete's coroutine can hide the bar when the request returns. */
    public override fun showProgressBar(isShow: Boolean) = super.showProgressBar(isShow)

    /**
     * The progress bar is shown on the calling thread before the request moves to the IO
     * dispatcher; lifecycleScope cancels it if the fragment is destroyed.
     */
    fun deletePosts(entity: PostEntity) {
        showProgressBar(true)
        lifecycleScope.launch(Dispatchers.IO) {
            DeletePostsCoroutine(this@PostListFragment, entity).deletePost()
        }
    }

    /**
     * Deletion starts only from the OK button, via PostDeleteConfirmListener holding this fragment
     * and the entity.
     */
    internal fun showDeleteConfirmDialog(entity: PostEntity) {

        ConfirmDialogFactory.confirmDialog().apply {
            setTitle(getString(R.string.n7))
            setMessage(getString(R.string.rv))
            setOkButton(getString(R.string.lx))
            setOnOkListener(PostDeleteConfirmListener(this@PostListFragment, entity))
        }.show(activity)
    }

    /**
     * The dialog is shown only when a fragment manager is available; otherwise nothing appears.
     */
    internal fun showReportDialog(entity: PostEntity){
        val reportBottomDialog = ReportBottomDialog()
        reportBottomDialog.setOnReasonSelectListener(ReportReasonListener(entity, reportBottomDialog))

        fragmentManager?.let { reportBottomDialog.show(it, "report") }
    }

    /**
     * Requires the fragment's view to exist. The button launches the "/user/edit" route with
     * "/author/posts" as its portal extras.
     */
    fun setEmptyView(text: String, drawable: Drawable, visibility: Int) {
        view!!.findViewById<ImageView>(R.id.a0p).setImageDrawable(drawable)
        view!!.findViewById<TextView>(R.id.avr).text = text
        view!!.findViewById<TextView>(R.id.g3).visibility = visibility
        view!!.findViewById<TextView>(R.id.g3).setOnClickListener {
            var params: Bundle = Bundle()
            params.putString(Utils.PortalType.EXTRA_KEY_PORTAL_FROM, "/author/posts")
            params.putString(Utils.PortalType.PORTAL_FROM_POST_CONTENT, "/author/posts")
            params.putString("dlg_title", getString(R.string.p2))
            params.putInt("bundle_key_user_center_type", 13)
            NavigationManager.getInstance().build("/user/edit").addExtras(params).launch(context)
        }
    }

    override fun getChannelId(): String = ""
    override fun getChannelIdWithSp(): String = ""
    override fun getEmptyLayoutId(): Int = R.layout.j2
    override fun getPVEArea(): String = ""
    /**
     * Also the prefix of the pve paths built in the tracking calls above.
     */
    override fun getPVEPage(): String = "/author/posts"
    override fun getPortalPrefix(): String = "author_posts/"
    override fun getStatsPage(): String = "author_posts"
    override fun isNeedStatsVideoContentClick(holder: BaseRecyclerViewHolder<*>?): Boolean = false
    override fun isPlayEndViewNarrowed(): Boolean = true
    override fun isShowLagView(): Boolean = false
    override fun isWithCornerCoverForPlayer(): Boolean = true
    override fun shouldCheckItem(): Boolean = true
    /**
     * Defaults to true when there are no arguments or the key is missing.
     */
    override fun shouldShowProgressBar(): Boolean = arguments?.getBoolean("load_data_first_enter", true) ?: true
    override fun handleMenuClick(holder: SZContentCard?, item: SZItem?, pveCur: PveStatsBuilder?) {
        mOperateVideoManager.showOperateDialogWith(holder, item, pveCur?.clone().toString(), false, 0)
    }

    override fun supportLoadMoreWhenNorMore(): Boolean = false
}
