package com.renvelix.main.navi

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.core.utils.Utils
import com.talnero.core.utils.ui.DensityUtils
import com.talnero.entity.item.info.SZSubscriptionAccount
import io.reactivex.android.schedulers.AndroidSchedulers
import funu.DisposableContainer
import funu.FlipAnimation
import funu.IoExecutor
import funu.StatsReporter
import funu.TipPrefs
import video.watchit.R
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers

/**
 * Follow tab that, once the cooldown has expired, loads subscribed accounts and flips to an avatar
 * display. The pending flags remember which show stat was sent so the click stat can match it.
 */
class FollowTabView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), NaviTab {
    /**
     * 待上报的关注 tab 状态，点击 tab 时上报并清除
     */
    internal var followLivePending: Boolean = false
    internal var followAvatarPending: Boolean = false
    internal var followPostPending: Boolean = false
    @JvmField
    internal var followDefaultPending: Boolean = false
    @JvmField
    internal var unfollowDefaultPending: Boolean = false

    private var disposables = DisposableContainer()
    private var animation: Animation? = null
    /**
     * Views are cached by id and never evicted. A null lookup is not kept, so it is retried on
     * every call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        clipToPadding = false
        clipChildren = false
        initViews()
    }

    private fun initViews() {
        View.inflate(context, R.layout.ov, this)
        setPadding(0, 0, 0, DensityUtils.dpToPx(1F))

        // 统一设置底部导航栏的大小
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelOffset(R.dimen.zf), 1F)
        clipChildren = false
        clipToPadding = false
        layoutParams.gravity = Gravity.CENTER
        this.layoutParams = layoutParams
    }

    fun setTitleAndIcon(title: String?, iconResId: Int) {
        (findCachedView(R.id.awr) as TextView).text = title
        (findCachedView(R.id.a01) as ImageView).setImageResource(iconResId)
    }

    override fun setDividerVisible(isVisible: Boolean) {
        // While the cooldown is expired, the divider's visibility is left as it is.
        if (FollowCooldown.isExpired()) {
            return
        }
        (findCachedView(R.id.ec) as ImageView).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setUnselectedIconRes(unSelectedIconRes: Int) {}

    override fun getDivider(): View {
        // Throws if the layout has no p7 view.
        return findCachedView(R.id.p7)!!
    }

    override fun getSelectIconView(): ImageView? {
        // Returns the icon only when its selected state matches; otherwise null.
        return if ((findCachedView(R.id.a01) as ImageView).isSelected) {
            findCachedView(R.id.a01) as ImageView?
        } else null
    }

    override fun getUnSelectIconView(): ImageView? {
        return if (!(findCachedView(R.id.a01) as ImageView).isSelected) {
            findCachedView(R.id.a01) as ImageView?
        } else null
    }

    override fun getTitleView(): TextView {
        return findCachedView(R.id.awr) as TextView
    }

    override fun getViewTag(): Any? {
        return tag
    }

    override fun getSelectIconMask(): ImageView? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Accounts are loaded only when the cooldown has expired and the host is a
        // FragmentActivity.
        if (FollowCooldown.isExpired() && Utils.getActivity(context) is FragmentActivity) {
            // A container disposed on detach or selection is replaced before new work is added.
            if (disposables.isDisposed) {
                disposables = DisposableContainer()
            }
            // Loads accounts on the IO executor and hands them to animateAccounts on the main
            // thread.
            disposables.add(
                io.reactivex.Observable.fromCallable(SubsAccountLoader(this))
                    .delay(1300, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.from(IoExecutor.executor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AccountsConsumer(this))
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Keeps a late result from flipping a detached view.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    override fun setSelected(isSelected: Boolean) {
        super.setSelected(isSelected)
        if (isSelected) {
            if (FollowCooldown.isExpired()) {
                // Cancels any pending load. Saving the show time restarts the cooldown, so later
                // attaches skip loading until subAfterHours pass.
                disposables.dispose()
                TipPrefs.setSubsTabLastShowTime(System.currentTimeMillis())
                // Only the first set flag in this order is reported and cleared. Others stay set
                // for later selections. Live, avatar and post follow the show priority.
                if (followLivePending) {
                    followLivePending = false
                    val clickStats = ClickStatsBean(context)
                    clickStats.path = "/tab/follow/0"
                    clickStats.putExtra("info", "follow_live")
                    StatsReporter.reportClick(clickStats)
                } else if (followAvatarPending) {
                    followAvatarPending = false
                    val follow = ClickStatsBean(context)
                    follow.path = "/tab/follow/0"
                    follow.putExtra("info", "follow_avatar")
                    StatsReporter.reportClick(follow)
                } else if (followDefaultPending) {
                    followDefaultPending = false
                    val follow = ClickStatsBean(context)
                    follow.path = "/tab/follow/0"
                    follow.putExtra("info", "follow_default")
                    StatsReporter.reportClick(follow)
                } else if (unfollowDefaultPending) {
                    unfollowDefaultPending = false
                    val follow = ClickStatsBean(context)
                    follow.path = "/tab/follow/0"
                    follow.putExtra("info", "unfollow_default")
                    StatsReporter.reportClick(follow)
                } else if (followPostPending) {
                    followPostPending = false
                    val clickStats = ClickStatsBean(context)
                    clickStats.path = "/tab/follow/0"
                    clickStats.putExtra("info", "follow_post")
                    StatsReporter.reportClick(clickStats)
                }
                // Stops a running flip so the avatar face is not left on a selected tab.
                animation?.cancel()
                clearAnimation()
            }

            // Reverses onFlip: the avatar frame is hidden and the title and icon container are
            // shown again.
            if ((findCachedView(R.id.a0c) as FrameLayout).visibility == View.VISIBLE) {
                (findCachedView(R.id.a0c) as FrameLayout).visibility = View.INVISIBLE
            }
            if ((findCachedView(R.id.awr) as TextView).visibility != View.VISIBLE) {
                (findCachedView(R.id.awr) as TextView).visibility = View.VISIBLE
            }
            if ((findCachedView(R.id.a0a) as RelativeLayout).visibility != View.VISIBLE) {
                (findCachedView(R.id.a0a) as RelativeLayout).visibility = View.VISIBLE
            }
        }
        (findCachedView(R.id.a01) as ImageView).isSelected = isSelected
        (findCachedView(R.id.awr) as TextView).setTextColor(
            if (isSelected) ContextCompat.getColor(context, R.color.mx) else ContextCompat.getColor(
                context,
                R.color.my
            )
        )
    }

    fun applyState(isSelected: Boolean) {
        if (findCachedView(R.id.p7) != null) {
            ViewCompat.setBackground(findCachedView(R.id.p7)!!, ContextCompat.getDrawable(context, R.drawable.aje))
        }
        (findCachedView(R.id.a01) as ImageView).setImageResource(R.drawable.ak2)
        setSelected(isSelected)
    }

    internal fun animateAccounts(accounts: List<SZSubscriptionAccount>) {
        // An empty list sets no flag, reports nothing and does not flip.
        if (accounts.isEmpty()) {
            return
        }

        animation?.cancel()
        val account = accounts.first()
        // Only the first account decides. Flags are never cleared here, so a flag from an earlier
        // run can still choose the stat below.
        if (account.isLiving()) {
            followLivePending = true
        } else if (account.getUnreadCount() > 0) {
            followAvatarPending = true
        } else if (getUnreadPostCount(account) > 0) {
            followPostPending = true
        }
        // If no flag is set, the show stat goes out without an info extra.
        val follow = ClickStatsBean(context)
        follow.path = "/tab/follow/0"
        if (followLivePending) {
            follow.putExtra("info", "follow_live")
        } else if (followAvatarPending) {
            follow.putExtra("info", "follow_avatar")
        } else if (followPostPending) {
            follow.putExtra("info", "follow_post")
        }
        StatsReporter.reportShow(follow)
        // Flips 0 to 180 degrees about the center over 500ms. Width and height are read now, so an
        // unlaid view pivots at 0,0.
        animation = FlipAnimation(0F, 180F, width.toFloat() / 2, height.toFloat() / 2)
            .apply {
                duration = 500
                setOnFlipListener(IconSwitchTask(this@FollowTabView, accounts))
            }
        startAnimation(animation)
    }

    internal fun getUnreadPostCount(account: SZSubscriptionAccount): Int {
        // optInt gives 0 for a missing key, which means no post flag.
        return account.getExtraInfo().optInt("posts_unread_count")
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        if (viewCache!![id] == null) {
            viewCache!![id] = findViewById(id)
        }
        return viewCache!![id]
    }
}
