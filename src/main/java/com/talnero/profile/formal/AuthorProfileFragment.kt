package com.talnero.profile.formal

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.talnero.base.viper.wrapper.MvpFragmentWrapper
import com.talnero.core.lang.CountFormatter
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.follow.FollowManager
import com.talnero.follow.ui.view.FollowStatusView
import com.talnero.profile.widget.AuthorFollowStatusView
import com.talnero.post.PostListFragment
import com.talnero.profile.formal.child.AuthorProfileChildFragment
import com.talnero.profile.formal.model.AssistModel
import com.talnero.profile.formal.widgets.AuthorRecommendLayout
import com.talnero.setThrottledClickListener
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment
import funu.AuthorNavigator
import funu.AuthorProfilePresenter
import funu.AuthorStatsReporter
import funu.AvatarHelper
import funu.DefaultModuleFactory
import funu.LoginManager
import funu.PokedRedDot
import funu.SubscriptionPageView
import funu.TaskExecutor
import video.watchit.R

/**
 * An author's page: the header with the account (background, avatar, name, bio, counts, follow or
 * edit), the authors recommended beside it, and two tabs below it, the author's videos and posts.
 * The arguments are those of AuthorDetailActivity: portal, referrer, subscription_id, subscription
 * (the account kept in AppContext) and content_tab.
 */
class AuthorProfileFragment : MvpFragmentWrapper<SubscriptionPageView, AuthorProfilePresenter>(),
    SubscriptionPageView {

    /** The header may be dragged (collapsed) only once the list below it has cards. */
    var mNestedScrollEnabled = false

    /** The colour last given to the status bar while the header collapses. */
    var mStatusBarColor = Color.TRANSPARENT

    /** Whether the header's minimum height was set (once, on the first draw). */
    var hasSetH = false

    private var headerReported = false
    private var followListenerId: String? = null
    private var followView: FollowStatusView? = null

    /** The header's follow button: follows the author shown. */
    val followClickListener = FollowStatusView.FollowClickListener {
        presenter.account?.let {
            followView?.showProgress()
            FollowManager.getInstance().follow(requireContext(), it, presenter.portal)
            AuthorStatsReporter.reportHeaderFollowClick(context, it, presenter.pVEPage, presenter.portal)
        }
    }

    private val followChangeListener = object : FollowManager.FollowChangeListener<SZSubscriptionAccount> {
        override fun showFollowProgress(item: SZSubscriptionAccount) {
            if (item.id == presenter.account?.id) followView?.showProgress()
        }

        override fun updateFollowStatus(item: SZSubscriptionAccount, error: Throwable?) {
            val account = presenter.account ?: return
            if (item.id != account.id) return
            account.setIsFollowed(item.isFollowed)
            followView?.refreshStatus()
        }
    }

    override fun onPresenterCreate(): AuthorProfilePresenter =
        AuthorProfilePresenter(arguments, this, DefaultModuleFactory(), AuthorNavigator(activity))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The videos tab works through this page's presenter, also when the pager restores it.
        childFragmentManager.addFragmentOnAttachListener { _, child ->
            if (child is AuthorProfileChildFragment) child.setPresenter(presenter)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.author_profile_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appBar = view.findViewById<AppBarLayout>(R.id.d4)
        appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        appBar.viewTreeObserver.addOnPreDrawListener(AppBarDragInstaller(this))
        view.findViewById<View>(R.id.dn).viewTreeObserver.addOnPreDrawListener(ContentMinHeightListener(this))
        view.findViewById<ImageView>(R.id.ai0).setThrottledClickListener(CloseButtonClick(this))
        view.findViewById<Button>(R.id.jd).setThrottledClickListener(NavCloseClick(this))
        view.findViewById<View>(R.id.author_recommend_title).setThrottledClickListener(ExpandRecommendClick(this))
        view.findViewById<View>(R.id.author_recommend_options).setThrottledClickListener(RecommendOptionsClick(this))
        view.findViewById<TextView>(R.id.author_state).setOnClickListener { loadAccount() }

        followView = AuthorFollowStatusView(requireContext()).apply {
            setFollowText(getString(R.string.author_following_state))
            setUnFollowText(getString(R.string.author_follow))
            setFollowTextColor(Color.parseColor("#FF757575"))
            setFollowClickListener(followClickListener)
            setAuthorRecommendClickListener { followClickListener.onFollowClick() }
        }
        view.findViewById<FrameLayout>(R.id.author_follow_container).addView(followView)

        view.findViewById<AuthorRecommendLayout>(R.id.author_recommend).apply {
            setupAdapter(Glide.with(this@AuthorProfileFragment))
            setAuthorRecommendCallback(RecommendCallback())
        }
        setUpTabs(view)

        presenter.account?.let { onAccountUpdate(it, false) }
        loadAccount()
    }

    override fun onDestroy() {
        FollowManager.getInstance().removeProgressListener(followListenerId, followChangeListener)
        super.onDestroy()
    }

    private fun setUpTabs(view: View) {
        val pager = view.findViewById<ViewPager>(R.id.author_pager)
        val titles = arrayOf(getString(R.string.author_tab_videos), getString(R.string.author_tab_posts))
        pager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = titles.size

            override fun getPageTitle(position: Int) = titles[position]

            override fun getItem(position: Int): Fragment {
                val args = Bundle()
                args.putString("portal", presenter.portal)
                args.putString("sub_id", arguments?.getString("subscription_id"))
                return if (position == 0) AuthorProfileChildFragment().apply { arguments = args }
                else PostListFragment().apply { arguments = args }
            }
        }
        val tabs = view.findViewById<TabLayout>(R.id.author_tabs)
        tabs.setupWithViewPager(pager)
        // Tapping the open tab again reloads the author's lists.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {
                presenter.account?.let { UpdateVideosClick(this@AuthorProfileFragment, it).invoke(tab.view) }
            }
        })
        if (arguments?.getString("content_tab") == "post") {
            pager.currentItem = 1
        }
    }

    /** Reads the account from the server on a task; the presenter hands the result to this view. */
    private fun loadAccount() {
        TaskExecutor.exec(object : TaskExecutor.Task() {
            private var account: SZSubscriptionAccount? = null

            override fun execute() {
                account = presenter.loadAccount()
            }

            override fun callback(e: Exception?) {
                if (view == null) return
                val loaded = account
                if (e != null || loaded == null) presenter.handleLoadError(e) else presenter.updateAccount(loaded)
            }
        })
    }

    /** 1 when the user follows the author, 0 when not, -1 on the user's own page. */
    fun getStatusFollow(followed: Boolean?, accountId: String?): Int = when {
        accountId != null && accountId == LoginManager.getUserId() -> -1
        followed == true -> 1
        else -> 0
    }

    fun closePage() {
        activity?.finish()
    }

    /** Shows (fold false) or hides the recommended authors; the first show loads them. */
    fun doExpandRecommendAuthors(fold: Boolean, byUser: Boolean) {
        val root = view ?: return
        val layout = root.findViewById<AuthorRecommendLayout>(R.id.author_recommend)
        layout.visibility = if (fold) View.GONE else View.VISIBLE
        root.findViewById<ImageView>(R.id.author_recommend_options).setImageResource(
            if (fold) android.R.drawable.arrow_down_float else android.R.drawable.arrow_up_float)
        if (!fold && layout.isEmpty()) {
            presenter.loadRecommendAuthors()
        }
        val account = presenter.account
        if (byUser && account != null) {
            AuthorStatsReporter.reportHeaderExpand(context, account, presenter.pVEPage, presenter.portal, fold)
        }
    }

    /** The recommended authors' options button folds them when shown and shows them when folded. */
    fun handleRecommendAuthorsOptions() {
        val shown = view?.findViewById<View>(R.id.author_recommend)?.visibility == View.VISIBLE
        doExpandRecommendAuthors(shown, true)
    }

    /**
     * Asks the author to post again. A followed author is asked at once; otherwise the user is asked
     * to follow first, which also sends the request.
     */
    fun remindAuthorUpdateReMind(account: SZSubscriptionAccount) {
        val id = account.id ?: return
        if (account.isFollowed) {
            presenter.follow(LoginManager.getUserId(), id)
            AuthorStatsReporter.reportAuthorUpdate(context, "update", id, getStatusFollow(true, id))
            return
        }
        AuthorStatsReporter.reportAuthorExposure(context, "update_dialog", id, getStatusFollow(false, id))
        ConfirmDialogFragment.builder()
            .setTitle(getString(R.string.author_remind_title))
            .setMessage(getString(R.string.author_remind_message))
            .setOnOkListener(FollowConfirmListener(this, account))
            .setOnCancelListener(FollowCancelListener(this, account))
            .show(requireContext(), presenter.portal)
    }

    /** Reloads the author's lists. */
    fun updateVideos(account: SZSubscriptionAccount) {
        AssistModel.get(requireActivity()).accountUpdate.value = account
    }

    /** The container that the posts tab plays its videos in. */
    fun getVideoContainer(): FrameLayout? = view?.findViewById(R.id.author_video_container)

    override fun resetAll() {
        val root = view ?: return
        headerReported = false
        root.findViewById<AuthorRecommendLayout>(R.id.author_recommend).clearData()
        root.findViewById<View>(R.id.author_remind).visibility = View.GONE
        for (id in intArrayOf(R.id.e5, R.id.awr, R.id.dr, R.id.e3, R.id.e2, R.id.author_likes, R.id.author_gender)) {
            root.findViewById<TextView>(id).text = ""
        }
    }

    override fun onAccountUpdate(account: SZSubscriptionAccount, fromLocalEdit: Boolean) {
        val root = view ?: return
        root.findViewById<View>(R.id.author_state).visibility = View.GONE
        val self = presenter.isSelf()
        root.findViewById<TextView>(R.id.e5).text = account.name
        root.findViewById<TextView>(R.id.awr).text = account.name
        root.findViewById<TextView>(R.id.dr).text = account.description
        val gender = root.findViewById<TextView>(R.id.author_gender)
        gender.text = if (TextUtils.isEmpty(account.gender)) "" else getString(R.string.account_gender, account.gender)
        val ctx = requireContext()
        root.findViewById<TextView>(R.id.e3).text = getString(R.string.author_followers, CountFormatter.format(ctx, account.followCount))
        root.findViewById<TextView>(R.id.e2).text = getString(R.string.author_following, CountFormatter.format(ctx, account.followingCount))
        root.findViewById<TextView>(R.id.author_likes).text = getString(R.string.author_likes, CountFormatter.format(ctx, account.likeCount))
        root.findViewById<TextView>(R.id.e3).setOnClickListener(FollowerListClickListener(this, account, self))
        root.findViewById<TextView>(R.id.e2).setOnClickListener(FollowListClickListener(this, account, self))
        AvatarHelper.loadAvatar(ctx, root.findViewById(R.id.dt), account.avatarUrl)
        val background = root.findViewById<ImageView>(R.id.author_background)
        val backgroundUrl = account.backgroundUrl
        if (TextUtils.isEmpty(backgroundUrl) || backgroundUrl == "internal://0") {
            background.setImageResource(R.drawable.z4)
        } else {
            Glide.with(this).load(backgroundUrl).placeholder(R.drawable.z4).into(background)
        }

        // FollowManager tells the listeners kept under the account's id.
        if (followListenerId != account.id) {
            FollowManager.getInstance().removeProgressListener(followListenerId, followChangeListener)
            followListenerId = account.id
            FollowManager.getInstance().addProgressListener(account.id, followChangeListener)
        }
        followView?.visibility = if (self) View.GONE else View.VISIBLE
        followView?.bindTag(account)
        val edit = root.findViewById<Button>(R.id.author_edit_profile)
        edit.visibility = if (self) View.VISIBLE else View.GONE
        val router = presenter.router
        if (self) {
            val openEditor: (View) -> Unit = { router.openProfileEdit(account) }
            edit.setThrottledClickListener(EditProfileClickListener(this, openEditor))
            root.findViewById<View>(R.id.dt).setThrottledClickListener(EditPhotoClick(this, openEditor))
            root.findViewById<View>(R.id.e5).setThrottledClickListener(EditNicknameClick(this, openEditor))
            root.findViewById<View>(R.id.dr).setThrottledClickListener(EditBioClick(this, openEditor))
            gender.setThrottledClickListener(EditSexClick(this, openEditor))
            background.setThrottledClickListener(EditBackgroundClick(this, account))
            root.findViewById<View>(R.id.awr).setThrottledClickListener(EditBackgroundAltClick(this, account))
        } else {
            root.findViewById<Button>(R.id.author_remind).setThrottledClickListener(RemindUpdateClick(this, account))
            presenter.updateFollowState(account)
        }
        root.findViewById<View>(R.id.author_recommend_bar).visibility = if (self) View.GONE else View.VISIBLE

        if (!headerReported) {
            headerReported = true
            AuthorStatsReporter.reportHeaderExposure(context, account, presenter.portal, presenter.pVEPage)
        }
        if (!fromLocalEdit) {
            updateVideos(account)
        }
    }

    override fun onAccountNotExisted() {
        showState(R.string.author_not_exist)
    }

    override fun onAccountLoadFailed(e: Throwable?) {
        // The account kept from the opening page stays on show; only a page with nothing to show
        // offers the retry.
        if (presenter.account == null) showState(R.string.author_load_failed)
    }

    private fun showState(textId: Int) {
        val state = view?.findViewById<TextView>(R.id.author_state) ?: return
        state.visibility = View.VISIBLE
        state.setText(textId)
    }

    override fun onRecommendAuthorsLoaded(accounts: MutableList<SZSubscriptionAccount>?, isFirstPage: Boolean) {
        val layout = view?.findViewById<AuthorRecommendLayout>(R.id.author_recommend) ?: return
        layout.updateData(accounts, isFirstPage)
        if (layout.isEmpty()) {
            layout.visibility = View.GONE
        }
    }

    override fun onRemindRedDotUpdate(redDot: PokedRedDot) {
        val remind = view?.findViewById<Button>(R.id.author_remind) ?: return
        remind.visibility = View.VISIBLE
        // Once asked, the button says so and takes no more taps.
        remind.isEnabled = !redDot.show
        remind.setText(if (redDot.show) R.string.author_reminded else R.string.author_remind)
        presenter.account?.id?.let {
            AuthorStatsReporter.reportUpdateRequestShow(context, it, getStatusFollow(presenter.account?.isFollowed, it))
        }
    }

    override fun onScrollToFeedPosition() {
        view?.findViewById<AppBarLayout>(R.id.d4)?.setExpanded(false, false)
    }

    override fun enableNestedScroll() {
        mNestedScrollEnabled = true
    }

    override fun onFirstChildFragmentLoadComplete(e: Throwable?) {
        // Without cards below it the header stays open.
        if (e != null || !mNestedScrollEnabled) {
            view?.findViewById<AppBarLayout>(R.id.d4)?.setExpanded(true, false)
        }
    }

    /** The recommended authors: shows and taps are reported, a tap opens the author's page. */
    private inner class RecommendCallback : AuthorRecommendLayout.Callback {
        override fun onRecommendAuthorShow(authorHolder: SZSubscriptionAccount?, i: Int) {
            authorHolder ?: return
            AuthorStatsReporter.reportInterestedExposure(context, authorHolder, i, presenter.pVEPage, presenter.portal)
        }

        override fun onRecommendAuthorClick(i: Int, author: SZSubscriptionAccount?, i2: Int) {
            author ?: return
            when (i) {
                42 -> AuthorStatsReporter.reportInterestedClose(context, author, i2, presenter.pVEPage, presenter.portal)
                41 -> Unit
                else -> {
                    AuthorStatsReporter.reportInterestedAuthorClick(context, author, i2, presenter.pVEPage, presenter.portal)
                    view?.let { AccountRouteClickListener(this@AuthorProfileFragment, author).invoke(it) }
                }
            }
        }

        override fun onRecommendAuthorDeleteEmpty() {
            doExpandRecommendAuthors(true, false)
        }

        override fun loadRecommendAuthorMore() {
            presenter.loadRecommendAuthors()
        }
    }
}
