/*
 * Shows the landing page for one hashtag: a collapsing header built from the tag, above a tab
 * pager of body fragments. Data arrives only from the network: loadNet asks the presenter for the
 * header, and onNetResponse passes the result to updateHeader and then to the header-show report.
 * The presenter's headerData is read by getFragment, getTitle and the adapter's page count. So the
 * pager is only rebuilt by initVp after a header has been applied, and only when updateHeader is
 * told to refresh it. Follow results, share requests and the subscribe guide come back from the
 * presenter through HashTagLandingView callbacks, and the two follow views are kept in step.
 */
package com.talnero.hashtag.landing.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import com.google.android.material.appbar.AppBarLayout
import com.lenovo.anyshare.base.slider.SlidingTabLayout
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.base.fragment.BaseRequestFragment
import com.talnero.core.lang.AppContext
import com.talnero.core.lang.CountFormatter
import com.talnero.core.net.NetUtils
import com.talnero.entity.item.Tag
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.entity.item.innernal.LoadSource
import com.talnero.getDimenPixelSize
import com.talnero.hashtag.landing.HashTagLandingView
import com.talnero.hashtag.landing.model.HashTagLandingModel
import com.talnero.hashtag.landing.presenter.HashTagHeaderPresenter
import com.talnero.hashtag.widgets.TagFollowStatusView
import com.talnero.imageloader.ImageLoader
import com.talnero.isSuperTag
import com.talnero.listplayer.pager.ViewPagerForSlider
import com.talnero.setThrottledClickListener
import com.talnero.siplayer.utils.Utils
import com.talnero.stats.ItemStats
import com.talnero.colorWithAlpha as withAlpha
import com.talnero.createOrientedGradientDrawable
import funu.FeatureFlags
import funu.HeaderDataLoader
import funu.HeaderStatsHelper
import funu.PveStatsBuilder
import funu.ShareContent
import funu.ShareDialogs
import funu.StatsReporter
import funu.StatusBarHelper
import funu.TipLayoutUtils
import funu.TipPopup
import video.watchit.R

/**
 * The base request fragment drives loading (loadLocal, loadNet, processData, onNetResponse,
 * onNetError). The view interface is how the presenter pushes header, follow and share updates
 * back into this screen.
 */
class HashTagLandingFragment : BaseRequestFragment<Tag>(), HashTagLandingView {

    internal var hasSetH = false
    /**
     * Set to true in updateHeader just before the last app bar offset is replayed into
     * offsetChangedListener, when the pager is being rebuilt.
     */
    internal var mChangeValid = false
    /**
     * The app bar's last scroll offset. Zero makes doOptionWhenDoubleClick return at once, and
     * updateHeader replays this value into offsetChangedListener.
     */
    internal var mAppBarScrollOffset = 0
    /**
     * Set to true when a super tag switches the status bar style in updateHeader; nothing in this
     * class resets it.
     */
    internal var mSetLightMode = false
    internal var mSetDarkMode = false
    /**
     * Changed only by enableNestedScroll and disableNestedScroll, and only once the app bar has
     * been laid out.
     */
    internal var mNestedScrollEnabled = false

    /**
     * Built on first access. That first access is the registration in initView, so the same
     * instance is later invoked directly by updateHeader.
     */
    private val offsetChangedListener: AppBarLayout.OnOffsetChangedListener by lazy(AppBarListenerFactory(this))
    /**
     * Lazily built from this fragment; it is created only when something first reads it.
     */
    internal val mDetector: GestureDetector by lazy(GestureDetectorFactory(this))

    /**
     * Runs only when the header is not at offset zero and the fragment still has an activity. It
     * first expands the app bar with no animation. If header data exists, it reports a
     * double_click event. Finally it sets scrollToFirstPosition to true on the model obtained for
     * the host activity.
     */
    internal fun doOptionWhenDoubleClick() {
        if (mAppBarScrollOffset == 0 || activity == null) {
            return
        }
        requireView().findViewById<AppBarLayout>(R.id.d4).setExpanded(true, false)
        val tag = presenter.headerData
        if (tag != null) {
            val stats = ClickStatsBean(requireActivity())
            // The base path carries the portal as a suffix: portal "feed" gives
            // "/tag_landing_feed", and a null portal gives "/tag_landing". The builder then gets
            // "/header" and "/x" appended.
            stats.path = PveStatsBuilder.create(
                "/tag_landing${presenter.portal?.let { "_$it" } ?: ""}"
            ).apply {
                append("/header")
                append("/x")
            }.build()
            // The tag id goes in both as an attribute and as a property. Follow state and
            // super-tag state are each encoded as "1" or "0".
            stats.putAttribute("tag_id", tag.id)
            stats.putProperty("tag_id", tag.id)
            stats.putProperty("has_suscribe", if (tag.isFollowed) "1" else "0")
            stats.putProperty("tag_type", if (isSuperTag(tag)) "1" else "0")
            stats.putProperty("img_url", tag.avatar)
            stats.action = "double_click"
            StatsReporter.report(stats)
        }
        // The activity was checked for null at the top of this method, so the !! here rests on
        // that early return.
        HashTagLandingModel.obtain(activity!!).scrollToFirstPosition().value = true
    }

    // Super tags page between a featured body (position 0) and a non-featured body (position 1).
    private fun getFragment(position: Int, defaultPos: Int = 0): Fragment {
        // Every page gets the same three flags, and isDefaultTab is true only where position
        // equals defaultPos. For a super tag with defaultPos 1: page 0 is featured with
        // isDefaultTab false, and page 1 is non-featured with isDefaultTab true. A normal tag
        // always gets one non-featured page. The key spellings must match whatever
        // HashTagLandingBodyFragment reads.
        val tag = presenter.headerData
        return if (tag != null && isSuperTag(tag)) {
            when (position) {
                0 -> HashTagLandingBodyFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("isFeatured", true)
                        putBoolean("isSupperTag", true)
                        putBoolean(
                            "isDefaultTab",
                            defaultPos == position
                        )
                    }
                }
                1 -> HashTagLandingBodyFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("isFeatured", false)
                        putBoolean("isSupperTag", true)
                        putBoolean(
                            "isDefaultTab",
                            defaultPos == position
                        )
                    }
                }
                else -> HashTagLandingBodyFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("isFeatured", true)
                        putBoolean("isSupperTag", true)
                        putBoolean(
                            "isDefaultTab",
                            defaultPos == position
                        )
                    }
                }
            }
        } else {
            HashTagLandingBodyFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isFeatured", false)
                    putBoolean("isSupperTag", false)
                    putBoolean(
                        "isDefaultTab",
                        defaultPos == position
                    )
                }
            }
        }
    }

    /**
     * Uses the same super-tag test as getFragment and the adapter count, so that each title lines
     * up with its page. Any position past 1 falls back to the first title.
     */
    private fun getTitle(position: Int): CharSequence {
        val tag = presenter.headerData
        return if (tag != null && isSuperTag(tag)) {
            when (position) {
                0 -> AppContext.getContext().getString(R.string.sa)
                1 -> AppContext.getContext().getString(R.string.s_)
                else -> AppContext.getContext().getString(R.string.sa)
            }
        } else {
            AppContext.getContext().getString(R.string.hd)
        }
    }

    /**
     * Shows the tab container, which initView left INVISIBLE, and installs a new adapter over
     * childFragmentManager. Each call therefore replaces the pages built before.
     */
    private fun initVp() {
        requireView().findViewById<LinearLayout>(R.id.aub).setVisibility(View.VISIBLE)
        val vp = requireView().findViewById<ViewPagerForSlider>(R.id.b2q)
        vp.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // The presenter's default index is passed here and also used as currentItem below.
                // This keeps the page marked isDefaultTab the same as the page first shown.
                return getFragment(position, presenter.defaultPageIndex)
            }

            override fun getCount(): Int {
                // Re-read on every call, so the count follows the current header: 2 pages for a
                // super tag, 1 otherwise.
                val tag = presenter.headerData
                return if (tag != null && isSuperTag(tag)) {
                    2
                } else {
                    1
                }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return getTitle(position)
            }
        }
        requireView().findViewById<ViewPagerForSlider>(R.id.b2q).setEnableMoveTouch(false)
        requireView().findViewById<SlidingTabLayout>(R.id.aua)
            .setViewPager(requireView().findViewById(R.id.b2q))
        // The presenter receives page-change callbacks from the tab strip.
        requireView().findViewById<SlidingTabLayout>(R.id.aua)
            .setOnPageChangeListener(presenter)
        (requireView().findViewById<ViewPagerForSlider>(R.id.b2q)).currentItem = presenter.defaultPageIndex
        val tag = presenter.headerData
        if (tag != null && isSuperTag(tag)) {
            requireView().findViewById<SlidingTabLayout>(R.id.aua).setIndicatorColor(
                ContextCompat.getColor(AppContext.getContext(), R.color.cp)
            )
        } else {
            // A color int of 0 is fully transparent in ARGB, so a normal tag with its single tab
            // shows no visible indicator.
            requireView().findViewById<SlidingTabLayout>(R.id.aua).setIndicatorColor(0)
        }
    }

    /**
     * Anchors the tip to the fixed follow view when that view is visible and marks it not
     * floating. Otherwise it uses the other follow view in floating mode.
     */
    private fun showTagSubscribeGuide() {
        val act = activity ?: return
        val floating: Boolean
        val guideView: TagFollowStatusView
        val fixedStatus = requireView().findViewById<FrameLayout>(R.id.hd)
        if (fixedStatus.visibility == View.VISIBLE) {
            floating = false
            guideView = requireView().findViewById(R.id.hd)
        } else {
            floating = true
            guideView = requireView().findViewById(R.id.he)
        }
        val lifecycle = act.lifecycle
        // The popup is shown only while the activity is at least RESUMED and this fragment's view
        // is attached to a window. A late follow result on a paused or torn-down screen therefore
        // shows nothing.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            view != null && ViewCompat.isAttachedToWindow(this.view!!)
        ) {
            TipPopup(act, guideView, floating).apply {
                setListener(presenter)
                show()
            }
        }
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        // Each view lookup goes through requireView(), so this method and the others that use it
        // must run while the fragment has a view.
        requireView().findViewById<Button>(R.id.jd).setOnClickListener(FinishActivityClickListener(this))
        // Without immersive support, the status bar placeholder gets the status bar height and a
        // transparent background.
        if (!StatusBarHelper.isImmersiveSupported()) {
            requireView().findViewById<View>(R.id.atf).layoutParams.height =
                Utils.getStatusBarHeight(AppContext.getContext())
            requireView().findViewById<View>(R.id.atf)
                .setBackground(ColorDrawable(Color.TRANSPARENT))
        }
        // Touches on this header container go to HeaderTouchListener, which is built from this
        // fragment.
        requireView().findViewById<LinearLayout>(R.id.awv).setOnTouchListener(HeaderTouchListener(this))
        // Both follow views are made visible and send follow clicks to the presenter. Only this
        // one is set to bold text.
        requireView().findViewById<TagFollowStatusView>(R.id.he).setVisibility(View.VISIBLE)
        requireView().findViewById<TagFollowStatusView>(R.id.he)
            .setFollowClickListener(presenter)
        requireView().findViewById<TagFollowStatusView>(R.id.he)
            .setTextStyle(Typeface.DEFAULT_BOLD)
        requireView().findViewById<TagFollowStatusView>(R.id.hd).setVisibility(View.VISIBLE)
        requireView().findViewById<TagFollowStatusView>(R.id.hd)
            .setFollowClickListener(presenter)
        // This is the first read of the lazy offsetChangedListener, so this line creates it.
        requireView().findViewById<AppBarLayout>(R.id.d4).addOnOffsetChangedListener(offsetChangedListener)
        requireView().findViewById<AppBarLayout>(R.id.d4).getViewTreeObserver().addOnPreDrawListener(AppBarPreDrawListener(this))
        val tabLayout = requireView().findViewById<LinearLayout>(R.id.aub)
        // The tab container stays invisible until initVp shows it, once a header has arrived.
        tabLayout.visibility = View.INVISIBLE
        requireView().findViewById<SlidingTabLayout>(R.id.aua).setChildGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        requireView().findViewById<SlidingTabLayout>(R.id.aua)
            .setIndicatorMarginTop(resources.getDimensionPixelSize(R.dimen.lb))
        requireView().findViewById<SlidingTabLayout>(R.id.aua)
            .setTabViewTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.tj))
        requireView().findViewById<ConstraintLayout>(R.id.yk).getViewTreeObserver().addOnPreDrawListener(
            HeaderPreDrawListener(this)
        )
        val tag = presenter.headerData
        // This applies only if header data already exists when the view is built. mutate() gives
        // the wrapped back icon its own state, so the white tint does not reach other users of the
        // same drawable resource.
        if (tag != null && isSuperTag(tag)) {
            val whiteBackIcon: Drawable = ContextCompat.getDrawable(
                AppContext.getContext(), R.drawable.pj
            )!!
            val wrapped = DrawableCompat.wrap(whiteBackIcon).mutate()
            DrawableCompat.setTint(wrapped, Color.WHITE)
            ViewCompat.setBackground(requireView().findViewById<Button>(R.id.jd), wrapped)
        }
    }

    override fun onDefaultChildFragmentRequestComplete(e: Throwable?) {
        // The progress bar is hidden whether or not the child request failed.
        showProgressBar(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onNetError(forceLoad: Boolean, e: Throwable?) {
        super.onNetError(forceLoad, e)
        // Even after a network error, a header already held by the presenter is still reported as
        // shown.
        val tag = presenter.headerData
        if (tag != null) {
            presenter.reportHeaderShowIfNeed(tag)
        }
    }

    override fun disableNestedScroll() {
        if (null != requireView().findViewById<AppBarLayout>(R.id.d4) && ViewCompat.isLaidOut(requireView().findViewById<AppBarLayout>(R.id.d4))
        ) {
            mNestedScrollEnabled = false
        }
        // The pager background is switched every time, even when the app bar is not yet laid out
        // and the flag is left alone.
        requireView().findViewById<ViewPagerForSlider>(R.id.b2q).setBackgroundResource(R.color.hu)
    }

    override fun enableNestedScroll() {
        if (null != requireView().findViewById<AppBarLayout>(R.id.d4) && ViewCompat.isLaidOut(requireView().findViewById<AppBarLayout>(R.id.d4))
        ) {
            mNestedScrollEnabled = true
        }
        requireView().findViewById<ViewPagerForSlider>(R.id.b2q).setBackgroundResource(R.drawable.jf)
    }

    override fun fragmentActivity(): FragmentActivity {
        return requireActivity()
    }

    override fun getPresenter(): HashTagHeaderPresenter {
        // The presenter is created once and stored with setPresenter, so later reads of presenter
        // return that same instance. A stored presenter of any other type fails the safe cast and
        // is replaced.
        var presenter = super.getPresenter() as? HashTagHeaderPresenter
        if (presenter == null) {
            presenter = HashTagHeaderPresenter(this, HeaderDataLoader(), HeaderStatsHelper())
            setPresenter(presenter)
        }
        return presenter
    }

    override fun showShareDialog(shareContent: ShareContent) {
        // Uses the same portal-suffixed base path as the double-click report.
        ShareDialogs.show(
            "/tag_landing${presenter.portal?.let { "_$it" } ?: ""}",
            requireContext(),
            shareContent,
            null,
            null,
            true
        )
    }

    override fun updateFollowState(error: Boolean, tag: Tag, showGuide: Boolean) {
        if (error) {
            // Both follow views go back to the tag's state when the follow request fails.
            if (requireView().findViewById<TagFollowStatusView>(R.id.he) != null) {
                requireView().findViewById<TagFollowStatusView>(R.id.he).refreshStatus()
            }
            if (requireView().findViewById<TagFollowStatusView>(R.id.hd) != null) {
                requireView().findViewById<TagFollowStatusView>(R.id.hd).refreshStatus()
            }
        } else {
            val headerData = presenter.headerData
            if (headerData != null) {
                // A successful result copies the new follow state into the presenter's header
                // before both views refresh.
                headerData.setIsFollowed(tag.isFollowed)
            }
            if (requireView().findViewById<TagFollowStatusView>(R.id.he) != null) {
                requireView().findViewById<TagFollowStatusView>(R.id.he).refreshStatus()
            }
            if (requireView().findViewById<TagFollowStatusView>(R.id.hd) != null) {
                requireView().findViewById<TagFollowStatusView>(R.id.hd).refreshStatus()
            }
            // The guide needs a showGuide request, a connected network and a follow (not an
            // unfollow).
            if (showGuide && NetUtils.isConnected(
                    AppContext.getContext()
                ) && tag.isFollowed
            ) {
                showTagSubscribeGuide()
            }
        }
    }

    override fun updateHeader(tag: Tag, refreshVp: Boolean) {
        // An empty name leaves both title views with their earlier text.
        if (!TextUtils.isEmpty(tag.name)) {
            requireView().findViewById<TextView>(R.id.ax0).setText(tag.name)
            requireView().findViewById<TextView>(R.id.awy).setText(tag.name)
        }

        requireView().findViewById<TagFollowStatusView>(R.id.he).bindTag(tag)
        requireView().findViewById<TagFollowStatusView>(R.id.hd).bindTag(tag)

        val avatar = tag.avatar
        // With no avatar URL, the first letter of the name is shown upper-cased, so "travel" shows
        // "T". If the name is empty as well, nothing is written to that view. The image request
        // still runs either way, with a placeholder and TagShorthandLoadListener.
        if (TextUtils.isEmpty(avatar)) {
            if (!TextUtils.isEmpty(tag.name)) {
                requireView().findViewById<TextView>(R.id.aur).let {
                    it.visibility = View.VISIBLE
                    it.text = Character.toUpperCase(tag.name[0]).toString()
                }
            }
        } else {
            requireView().findViewById<TextView>(R.id.aur).visibility = View.GONE
        }
        getRequestManager()
            .load(avatar)
            .placeholder(R.drawable.a1p)
            .listener(TagShorthandLoadListener(this, tag))
            .into(requireView().findViewById(R.id.aui))

        // The safe casts yield null if a parent layout changes type, and the margin or scroll-flag
        // assignments below are then skipped.
        val titleLayout =
            requireView().findViewById<TextView>(R.id.ax0).layoutParams as? ConstraintLayout.LayoutParams
        val followLayout =
            requireView().findViewById<TagFollowStatusView>(R.id.he).layoutParams as? ConstraintLayout.LayoutParams
        val headerLayout =
            requireView().findViewById<ConstraintLayout>(R.id.yk).layoutParams as? AppBarLayout.LayoutParams
        if (isSuperTag(tag)) {
            TipLayoutUtils.setStatusBarStyle(
                requireActivity(),
                false,
                true
            )
            mSetLightMode = true
            titleLayout?.topMargin = 0
            followLayout?.bottomMargin = getDimenPixelSize(R.dimen.k1)
            // With SCROLL and EXIT_UNTIL_COLLAPSED, the header scrolls away only down to its
            // minimum height. The normal-tag branch uses SCROLL alone, so that header can scroll
            // fully off.
            headerLayout?.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED

            val maskView = requireView().findViewById<View>(R.id.aup)
            // The black mask fades from 0.8 alpha through 0.7 to 0.6, keeping the white title
            // readable over the background image.
            val maskDrawable = createOrientedGradientDrawable(
                startColor = withAlpha(Color.BLACK, 0.8f),
                centerColor = withAlpha(Color.BLACK, 0.7f),
                endColor = withAlpha(Color.BLACK, 0.6f)
            )
            maskView.background = maskDrawable

            if (tag.bgImg != null) {
                getRequestManager().load(tag.bgImg.defaultUrl)
                    .placeholder(ColorDrawable(Color.parseColor("#F5F6F7")))
                    .into(requireView().findViewById<ImageView>(R.id.aug))
            }
            requireView().findViewById<TextView>(R.id.ax0).setTextColor(Color.WHITE)

            val playCount = tag.playCount
            val viewCount = tag.viewCount
            requireView().findViewById<TextView>(R.id.dq)
                .setTextColor(withAlpha(Color.WHITE, 0.8f))
            // With both counts, the text is the view label and formatted view count, then " | ",
            // then the play label and formatted play count. For example, playCount 0 with
            // viewCount 500 takes the viewCount-only branch, and two zero counts hide the view.
            if (playCount > 0 && viewCount > 0) {
                requireView().findViewById<TextView>(R.id.dq).let {
                    it.visibility = View.VISIBLE
                    it.text = AppContext.getContext()
                        .getString(R.string.afy) + " ${CountFormatter.format(
                        AppContext.getContext(),
                        viewCount
                    )} | " +
                            "${
                                AppContext.getContext().getString(R.string.afs)
                            } ${CountFormatter.format(AppContext.getContext(), playCount)}"
                }
            } else if (playCount > 0) {
                requireView().findViewById<TextView>(R.id.dq).let {
                    it.visibility = View.VISIBLE
                    it.text = AppContext.getContext().getString(R.string.afs) + " ${
                        CountFormatter.format(
                            AppContext.getContext(), playCount
                        )
                    }"
                }
            } else if (viewCount > 0) {
                requireView().findViewById<TextView>(R.id.dq).let {
                    it.visibility = View.VISIBLE
                    it.text = AppContext.getContext().getString(R.string.afy) + " ${
                        CountFormatter.format(
                            AppContext.getContext(), viewCount
                        )
                    }"
                }
            } else {
                requireView().findViewById<TextView>(R.id.dq).visibility = View.GONE
            }
            val author = tag.author
            if (author != null) {
                // A show event is reported each time a header with an author is applied, including
                // every refresh.
                statsPgcShow(author)
                requireView().findViewById<RelativeLayout>(R.id.du)
                    .setVisibility(View.VISIBLE)
                ImageLoader.loadAvatar(
                    getRequestManager(),
                    author.avatarUrl,
                    requireView().findViewById(R.id.dt),
                    R.drawable.q2,
                    1.0f,
                    Color.parseColor("#f0f0f0")
                )
                requireView().findViewById<TextView>(R.id.dy).setTextColor(withAlpha(Color.WHITE, 0.8f))
                requireView().findViewById<TextView>(R.id.dy)
                    .setText(author.name)
                requireView().findViewById<RelativeLayout>(R.id.du)
                    .setThrottledClickListener(AuthorClickHandler(this, tag))
            } else {
                requireView().findViewById<RelativeLayout>(R.id.du).visibility = View.INVISIBLE
            }

            // The share button appears only when the share feature flag is on and the tag has a
            // share URL.
            if (FeatureFlags.shareFeature.isEnabled() && !TextUtils.isEmpty(tag.shareUrl)) {
                requireView().findViewById<ImageView>(R.id.h7)
                    .apply { visibility = View.VISIBLE }.setThrottledClickListener(
                        ShareClickHandler(
                            this,
                            tag
                        )
                    )
            }
        } else {
            requireView().findViewById<TextView>(R.id.ax0).setTextColor(
                ContextCompat.getColor(
                    AppContext.getContext(), R.color.dg
                )
            )
            // Normal tags hide the counts, the author row and the share button, and use plain
            // SCROLL so the whole header scrolls off.
            requireView().findViewById<TextView>(R.id.dq).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.du).visibility = View.GONE
            titleLayout?.topMargin = getDimenPixelSize(R.dimen.ir)
            followLayout?.bottomMargin = getDimenPixelSize(R.dimen.ir)
            headerLayout?.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            requireView().findViewById<ImageView>(R.id.h7).visibility = View.GONE
        }
        if (refreshVp) {
            // mChangeValid is set before the stored offset is replayed through the listener, so
            // the header's scroll-dependent state is reapplied for the new tag. The pager is
            // rebuilt only after that.
            mChangeValid = true
            offsetChangedListener.onOffsetChanged(
                requireView().findViewById(R.id.d4),
                mAppBarScrollOffset
            )
            initVp()
        }
    }

    override fun loadLocal(): Tag? {
        // No local cache is read, so every load goes to the network.
        return null
    }

    override fun loadNet(requestId: String?): Tag? {
        return presenter.loadHeaderData()
    }

    override fun onNetResponse(forceLoad: Boolean, data: Tag?) {
        super.onNetResponse(forceLoad, data)
        // A null response leaves the header unchanged and reports nothing.
        data?.let {
            updateHeader(data, true)
            presenter.reportHeaderShowIfNeed(data)
        }
    }

    override fun getContentViewLayout(): Int {
        return R.layout.iy
    }

    override fun getErrorViewStubId(): Int {
        return R.id.yf
    }

    override fun getLoadingViewStubId(): Int {
        return R.id.yg
    }

    override fun getRequestLayout(): Int {
        return R.layout.lv
    }

    override fun isDelayProgressBarGone(): Boolean {
        return true
    }

    override fun processData(forceLoad: Boolean, isLoadingFirstPage: Boolean, data: Tag?): Tag? {
        // The tag from the network is passed on unchanged.
        return data
    }

    /**
     * Builds the avatar click event. It carries the author's name and id, a "1" or "0" follow
     * flag, the portal, and live ids when the author is live. The tag id and super-tag flag are
     * then added, and the click is also recorded in ItemStats with the current time.
     */
    internal fun statsPgcClick(author: SZSubscriptionAccount) {
        val clickStatsBean = ClickStatsBean(requireContext())
        clickStatsBean.author = author.name
        clickStatsBean.portal = presenter.portal
        clickStatsBean.sourceType = "x"
        clickStatsBean.path = "/tag_landing/header/x"
        clickStatsBean.action = "avatar"
        clickStatsBean.putProperty("author_id", author.id)
        clickStatsBean.putProperty("has_follow", if (author.isFollowed) "1" else "0")
        if (author.isLiving) {
            clickStatsBean.putProperty("live_id", author.getLiveStreamId())
            clickStatsBean.putProperty("content_id", author.getLiveRoomId())
        }
        clickStatsBean.putProperty("content_id", presenter.headerData?.id)
        clickStatsBean.putProperty("item_type", if (presenter.headerData?.let { isSuperTag(it) } == true)"1" else "0")
        StatsReporter.report(clickStatsBean)
        ItemStats.recordClick(author, "x", System.currentTimeMillis())
    }

    /**
     * The show counterpart of statsPgcClick, called from updateHeader. It marks the source as
     * NETWORK, goes through reportShow, and is recorded in ItemStats as a show.
     */
    private fun statsPgcShow(author: SZSubscriptionAccount) {
        val showStatsBean = ClickStatsBean(requireContext())
        showStatsBean.path = "/tag_landing/header/x"
        showStatsBean.putProperty("author_id", author.id)
        showStatsBean.putProperty("content_id", presenter.headerData?.id)
        showStatsBean.putProperty("item_type", if (presenter.headerData?.let { isSuperTag(it) } == true)"1" else "0")
        // These puts come after the header-based content_id, so for a live author the live room id
        // takes the content_id slot.
        if (author.isLiving) {
            showStatsBean.putProperty("live_id", author.getLiveStreamId())
            showStatsBean.putProperty("content_id", author.getLiveRoomId())
        }
        showStatsBean.putProperty("has_follow", if (author.isFollowed) "1" else "0")
        showStatsBean.author = author.name
        showStatsBean.portal = presenter.portal
        showStatsBean.source = LoadSource.NETWORK.name
        showStatsBean.sourceType = "x"
        StatsReporter.reportShow(showStatsBean)
        ItemStats.recordShow(author, "x", System.currentTimeMillis())
    }

}
