/*
 * A ConstraintLayout card for a video's author: avatar, name, follower and video counts, a follow
 * button, and a collapsible panel of recommended authors. bindData fills the views from an SZItem.
 * For an author who is not followed, it also wires the follow button and registers with
 * FollowManager for progress callbacks, which unbind removes again. The expand flag drives
 * updateHeight, which either animates the card's height between MIN_HEIGHT and MAX_HEIGHT or snaps
 * to wrap-content and toggles the panel. Tapping the arrow flips expand and, when no authors are
 * loaded yet, posts a load request to the EventViewModel; bindData then takes an AuthorListState
 * and shows the list, a spinner, or a toast and collapses.
 */
package com.talnero.minivideo.v2.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.animation.PathInterpolatorCompat
import com.talnero.core.lang.CountFormatter
import com.talnero.core.utils.ui.ClickUtils
import com.talnero.core.utils.ui.ToastUtils
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.follow.FollowManager
import com.talnero.minivideo.ui.DetailFeedListActivity
import com.talnero.minivideo.v2.data.AuthorListState
import com.talnero.minivideo.v2.data.State
import com.talnero.minivideo.v2.vm.EventViewModel
import com.talnero.profile.formal.widgets.AuthorRecommendLayout
import com.talnero.widget.materialprogressbar.MaterialProgressBar
import com.bumptech.glide.RequestManager
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import funu.DensityUtils
import funu.NetworkUtils
import funu.PveStatsBuilder
import funu.StatsReporter
import video.watchit.R

class VideoAuthorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FollowManager.FollowChangeListener<SZSubscriptionAccount>,
        View.OnClickListener {

    /**
     * The card's collapsed and expanded heights in pixels, used as the start and end values of the
     * height animator.
     */
    companion object Config {
        val MAX_HEIGHT = DensityUtils.dpToPx(311f)
        val MIN_HEIGHT = DensityUtils.dpToPx(42f)
    }

    /**
     * Inflation has to run before the property initializers below, because Kotlin runs them in
     * declaration order and each findViewById needs the inflated children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.video_author_view, this, true)
    }

    private val mAvatarIv = findViewById<ImageView>(R.id.detail_author_avatar)
    private val mAuthorName = findViewById<TextView>(R.id.detail_author_name)
    private val mFollowerCnt = findViewById<TextView>(R.id.detail_author_follow_cnt)
    private val mVideoCnt = findViewById<TextView>(R.id.detail_author_video_cnt)
    private val mFollowStatusView = findViewById<DetailFollowStatusView2>(R.id.follow_btn)
    private val mDot = findViewById<View>(R.id.dot)
    @JvmField
    val mRecommendAuthorView = findViewById<AuthorRecommendLayout>(R.id.recommend_authors)
    internal val mExpandRecommendView = findViewById<ImageView>(R.id.recommend_expand)
    private val mRecommendProgress = findViewById<MaterialProgressBar>(R.id.recommend_progress)
    private val mRecommendBg = findViewById<View>(R.id.recommend_bg)

    /**
     * Created on the first animated update and reused after that, so start and reverse always act
     * on the same animator.
     */
    private var mHeightAnim: ValueAnimator? = null
    private var mSZItem: SZItem? = null
    val mEventVM by lazy(EventViewModelLazy(context))

    /**
     * Whether the recommendation panel should be open. updateHeight reads it to pick a direction,
     * and it is reset to false on a new item, an empty result or a failed load.
     */
    @JvmField
    var expand = false

    init {
        mAvatarIv.setOnClickListener(this)
        mAuthorName.setOnClickListener(this)
        mFollowerCnt.setOnClickListener(this)
        mVideoCnt.setOnClickListener(this)
        mExpandRecommendView.setOnClickListener(this)
        mRecommendAuthorView.setAuthorRecommendCallback(AuthorRecommendListener(this))
    }

    /**
     * True only when context is a DetailFeedListActivity whose first fragment is resumed and
     * fullScreen holds false. Any other context, an empty fragment list or a null fullScreen value
     * gives false.
     */
    private fun currentActivityIsResume(): Boolean {
        val activity = context
        if (activity is DetailFeedListActivity) {
            if (activity.supportFragmentManager.fragments.isNotEmpty()) {
                val fragment = activity.supportFragmentManager.fragments[0]
                if (fragment.isResumed) {
                    return mEventVM?.fullScreen?.value == false
                }
            }
        }
        return false
    }

    /**
     * LinkedHashMap keeps item_id before subs_id. item_id may be null, while subs_id falls back to
     * the literal text "null" when no account is bound.
     */
    private fun getAccountStatsInfo(): LinkedHashMap<String, String?> {
        val map = LinkedHashMap<String, String?>()
        val accountInfo = mSZItem?.subscriptionAccount
        map["item_id"] = mSZItem?.itemId
        map["subs_id"] = accountInfo?.id ?: "null"
        return map
    }

    /**
     * Animated example: with expand true, start runs MIN_HEIGHT to MAX_HEIGHT over 260 ms; with
     * expand false, reverse plays back toward MIN_HEIGHT. The instant path sets wrap-content
     * instead, and the panel's visibility and the arrow's rotation (180° open, 0° closed) then
     * carry the state.
     */
    fun updateHeight(animate: Boolean) {
        if (animate) {
            // Listeners and the interpolator are set only when the animator is created, so
            // repeated calls don't stack listeners.
            if (mHeightAnim == null) {
                mHeightAnim = ValueAnimator.ofInt(MIN_HEIGHT, MAX_HEIGHT)
                        .apply {
                            addUpdateListener(HeightUpdateListener(this@VideoAuthorView))
                            interpolator =
                                    PathInterpolatorCompat.create(0.4f, 0.8f, 0.74f, 1.0f)
                            duration = 260
                            addListener(HeightAnimatorListener(this@VideoAuthorView))
                        }
            }
            if (expand) {
                mHeightAnim?.start()
            } else {
                mHeightAnim?.reverse()
            }

        } else {
            ClickUtils.setLayoutHeight(this@VideoAuthorView, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            if (expand) {
                mRecommendAuthorView.visibility = View.VISIBLE
                mExpandRecommendView.rotation = 180f
            } else {
                mRecommendAuthorView.visibility = View.GONE
                mExpandRecommendView.rotation = 0f
            }
        }

    }

    fun bindData(requestManager: RequestManager, item: SZItem?, recommendState: AuthorListState?) {
        val accountInfo = item?.subscriptionAccount
        if (item == null || accountInfo == null) {
            visibility = View.GONE
            return
        }
        // Must be computed before mSZItem is replaced. On the first bind the old id is null, so
        // this is true unless the new item's id is null too.
        val needInit = mSZItem?.itemId != item.itemId
        mSZItem = item
        visibility = View.VISIBLE
        requestManager.load(accountInfo.avatarUrl)
                .placeholder(R.drawable.default_avatar)
                .transform(CircleCrop())
                .into(mAvatarIv)

        mAuthorName.text = accountInfo.name

        // The separator shows only when both counts show. For example, followCount 0 and
        // videoCount 12 hides both the dot and the follower text, leaving only the video count.
        mDot.visibility = if (accountInfo.followCount > 0 && accountInfo.videoCount > 0) {
            View.VISIBLE
        } else View.GONE

        if (accountInfo.followCount > 0) {
            mFollowerCnt.visibility = View.VISIBLE
            mFollowerCnt.text = CountFormatter.format(context, accountInfo.followCount) + " " + context.getString(R.string.followers)
        } else {
            mFollowerCnt.visibility = View.GONE
        }

        if (accountInfo.videoCount > 0) {
            mVideoCnt.visibility = View.VISIBLE
            mVideoCnt.text = CountFormatter.format(context, accountInfo.videoCount) + " " + context.getString(R.string.videos)
        } else {
            mVideoCnt.visibility = View.GONE
        }

        // For an author already followed, the follow button and all recommendation UI are hidden,
        // and no progress listener is registered.
        if (FollowManager.getInstance().isFollowing(accountInfo.id)) {
            mFollowStatusView.visibility = View.GONE
            mExpandRecommendView.visibility = View.GONE
            mRecommendProgress.visibility = View.GONE
            mRecommendAuthorView.visibility = View.GONE
            mRecommendBg.visibility = View.GONE
        } else {
            mRecommendAuthorView.setupAdapter(requestManager)
            mFollowStatusView.visibility = View.VISIBLE
            mExpandRecommendView.visibility = View.VISIBLE
            mRecommendBg.visibility = View.VISIBLE
            // unbind removes the listener using the account of the item bound last. A registration
            // made for an earlier account that was replaced without unbind stays in place.
            FollowManager.getInstance().addProgressListener(accountInfo.id, this)
            mFollowStatusView.bindTag(accountInfo)
            mFollowStatusView.setFollowClickListener(VideoAuthorFollowListener(this, accountInfo, item))
            // A different item was bound: collapse and reset the recommended authors
            if (needInit) {
                expand = false
                mRecommendAuthorView.scrollToTop()
                mRecommendAuthorView.clearData()
                updateHeight(false)
            }

            // The recommendation state only matters while the panel is meant to be open; a
            // collapsed card ignores it.
            if (expand && recommendState != null) {
                when (recommendState.state) {
                    // An empty result shows a toast and collapses the card at once. Otherwise the
                    // panel animates open only if it isn't already visible, so rebinding with the
                    // same state doesn't replay the animation.
                    State.NORMAL -> {
                        mRecommendAuthorView.updateData(recommendState.subscriptions, recommendState.isEnabled)
                        if (mRecommendAuthorView.isEmpty()) {
                            ToastUtils.show(R.string.no_recommend_authors, 0)
                            expand = false
                            mExpandRecommendView.visibility = View.VISIBLE
                            mRecommendProgress.visibility = View.GONE
                            updateHeight(false)
                        } else {
                            if (mRecommendAuthorView.visibility != View.VISIBLE) {
                                mExpandRecommendView.visibility = View.VISIBLE
                                mRecommendProgress.visibility = View.GONE
                                mRecommendAuthorView.visibility = View.VISIBLE
                                updateHeight(true)
                            }
                        }
                    }
                    // The spinner replaces the arrow only while no authors are shown. INVISIBLE
                    // keeps the arrow's layout space so nothing shifts.
                    State.LOADING -> {
                        if (mRecommendAuthorView.isEmpty()) {
                            mExpandRecommendView.visibility = View.INVISIBLE
                            mRecommendProgress.visibility = View.VISIBLE
                        }

                    }
                    // A failure counts only when nothing is loaded. The toast depends on
                    // connectivity, then the card collapses. If authors are already shown, the
                    // failure is ignored.
                    State.FAILED -> {
                        if (mRecommendAuthorView.isEmpty()) {
                            if (NetworkUtils.isNetworkConnected(context)) {
                                ToastUtils.show(R.string.load_failed, 0)
                            } else {
                                ToastUtils.show(R.string.network_unavailable, 0)
                            }
                            expand = false
                            mExpandRecommendView.visibility = View.VISIBLE
                            mRecommendProgress.visibility = View.GONE
                            updateHeight(false)
                        }
                    }
                    else -> Unit
                }
            }
        }
        // Posted on every successful bind, including a rebind of the same item.
        mEventVM?.statsAuthorShowEvent?.value = item
    }

    /**
     * Opening with an empty list posts a load request instead of animating; the panel then opens
     * in bindData once a NORMAL state with authors arrives. Every other registered view (avatar,
     * name, counts) posts the bound item paired with 0 and reports an avatar click.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.recommend_expand) {
            expand = !expand
            if (expand) {
                if (mRecommendAuthorView.isEmpty()) {
                    mEventVM?.clickRecommendAuthorExpandLD?.value = true
                } else {
                    updateHeight(true)
                }
                val statsBean = ClickStatsBean(context)
                val statsBuilder = PveStatsBuilder.create("/VideoImmersive")
                statsBuilder.addPath("/interested/x")
                statsBean.url = statsBuilder.build()
                statsBean.action = "unexpand"
                StatsReporter.report(statsBean)
            } else {
                updateHeight(true)
                val s = ClickStatsBean(context)
                val statsBuilder = PveStatsBuilder.create("/VideoImmersive")
                statsBuilder.addPath("/interested/x")
                s.url = statsBuilder.build()
                s.action = "expand"
                StatsReporter.report(s)
            }
        } else {
            mSZItem?.let { mEventVM?.clickAccountLD?.value = Pair(it, 0) }
            val builder = PveStatsBuilder.create("/VideoImmersive")
            builder.addPath("/Feed/avatar")
            StatsReporter.reportClick(builder.build(), false.toString(), getAccountStatsInfo())
        }
    }

    /**
     * Uses the currently bound account's id, so it should run before a different item is bound.
     */
    fun unbind() {
        FollowManager.getInstance().removeProgressListener(mSZItem?.subscriptionAccount?.id, this)
    }

    /** -------------FollowChangeListener-------------*/
    override fun showFollowProgress(account: SZSubscriptionAccount?) {
        mFollowStatusView.showProgress()
    }

    /**
     * The button always refreshes. When the bound author (matched by authorId) becomes followed
     * while the screen is active and not full screen, the card sets expand and requests
     * recommendations, exactly as an arrow tap on an empty list does.
     */
    override fun updateFollowStatus(account: SZSubscriptionAccount, throwable: Throwable?) {
        mFollowStatusView.updateFollowData(account)
        if (mSZItem?.authorId == account.id && account.isFollowed) {
            if (currentActivityIsResume()){
                expand = true
                mEventVM?.clickRecommendAuthorExpandLD?.value = true
            }
        }
    }
}
