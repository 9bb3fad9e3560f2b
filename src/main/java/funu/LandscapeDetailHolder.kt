/*
 * Runs the landscape layer of a video detail item: it finds its views through the host, sends
 * clicks, seek-bar drags, long presses, comment input, emoji picks and follow taps back to itself,
 * and forwards commands to the host with numeric performAction codes. onBind and onActivated
 * choose between the full controls and the lock bar from the activity-scoped DetailViewModel
 * lockData. needsRebind records whether onActivated has run since the last onUnbind. Playback
 * reaches the UI through onStateChanged and onProgressUpdated, which scale positions to 0–1000 for
 * both the seek bar and the thin progress bar. Like, long-press and share or follow effects go to
 * LikeOperator, LongPressOperator and FollowIconHelper, and stats are reported through
 * buildStatsForPortal paths.
 */
package funu

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.airbnb.lottie.LottieAnimationView
import com.torlabex.comment.InputKeyboard
import com.torlabex.comment.interfaces.CommentInputListener
import com.torlabex.comment.ui.EmojiPanel
import com.lenovo.anyshare.imageloader.GlideContext
import com.lenovo.anyshare.imageloader.ImageLoaderUtils
import com.talnero.content.item.online.OnlineVideoItem
import com.talnero.core.lang.AppContext
import com.talnero.core.utils.ui.EmojiUtils
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.follow.FollowFrom
import com.talnero.follow.ui.view.FollowStatusView
import com.talnero.imageloader.ImageLoader
import com.talnero.like.LikeFrom
import com.talnero.minivideo.adapter.base.BaseVideoHolder
import com.talnero.minivideo.helper.FollowIconHelper
import com.talnero.minivideo.helper.LikeOperator
import com.talnero.minivideo.helper.LongPressOperator
import com.talnero.minivideo.ui.DetailFeedListActivity
import com.talnero.minivideo.v2.ui.header.ImmersiveVideoHolder
import com.talnero.minivideo.v2.vm.EventViewModel
import com.talnero.minivideo.viewmodel.DetailViewModel
import com.talnero.minivideo.widget.DetailSeekBar
import com.talnero.minivideo.widget.LandAuthorView
import com.talnero.minivideo.widget.LikeActionListener
import com.talnero.siplayer.utils.AnimUtils
import com.talnero.stats.ItemStats

import video.watchit.R

/**
 * Every view is looked up eagerly in the property initializers, so each id must exist in the
 * host's layout when this holder is constructed; each `as` cast throws ClassCastException if the
 * view has a different type.
 */
class LandscapeDetailHolder(feedViewHolder: DetailHost) : BaseDetailHolder(feedViewHolder),
    View.OnClickListener, SeekBar.OnSeekBarChangeListener, LongPressOperator.PressCallback, CommentInputListener,
    FollowStatusView.FollowClickListener, EmojiPanel.OnEmojiClickListener {
    // Seek bar and progress bar resolution
    private val progressScale = 1000
    /**
     * playerContainer is searched inside landLayout, while the other views are searched through
     * host.findView.
     */
    private val landLayout: View = host.findView(R.id.od)
    internal val landRootLayout = host.findView(R.id.a5j) as ConstraintLayout
    internal val playerContainer = landLayout.findViewById<View>(R.id.vd) as FrameLayout
    internal val lockBarLayout = host.findView(R.id.a5t) as ConstraintLayout
    private val landBackButton: View = host.findView(R.id.a54)
    private val lockBackButton: View = host.findView(R.id.a5l)
    private val seekBar = host.findView(R.id.a62) as DetailSeekBar
    private val currentTimeText = host.findView(R.id.a60) as TextView
    private val durationText = host.findView(R.id.a65) as TextView
    private val playPauseIcon = host.findView(R.id.a5z) as ImageView
    private val titleText = host.findView(R.id.a5_) as TextView
    private val subtitleText = host.findView(R.id.a5r) as TextView
    private val moreButton = host.findView(R.id.a58) as ImageView
    private val sourceLogo = host.findView(R.id.a5c) as ImageView
    private val tipText = host.findView(R.id.a5e) as TextView
    private val reportButton = host.findView(R.id.a64) as ImageView
    private val nextButton = host.findView(R.id.a5y) as ImageView
    internal val lockButton = host.findView(R.id.a63) as ImageView
    private val landCommentLayout: View = host.findView(R.id.a5h)
    /**
     * The keyboard is attached to host.containerView, which must be a ViewGroup, and this holder
     * is its CommentInputListener.
     */
    private val inputKeyboard = InputKeyboard(host.context, host.containerView as ViewGroup, this)
    private val leftTipLayout = host.findView(R.id.any)
    private val rightTipLayout = host.findView(R.id.ao0)
    private val leftTipViews = listOf<View>(
        host.findView(R.id.a3v),
        host.findView(R.id.a3w),
        host.findView(R.id.a3x)
    )
    private val rightTipViews = listOf<View>(
        host.findView(R.id.a4b),
        host.findView(R.id.a4c),
        host.findView(R.id.a4d)
    )
    /**
     * Both tip animators are built once over three views each; showSwipeTip picks one per call.
     */
    private val leftTipAnimator = AnimUtils.createTipAnimator(leftTipViews)
    private val rightTipAnimator = AnimUtils.createTipAnimator(rightTipViews)
    private val likeButton = host.findView(R.id.a57) as ImageView
    private val lockBarLikeLayout: View = host.findView(R.id.a5o)
    /**
     * The large animation view goes to LongPressOperator and the small one to LikeOperator.
     */
    private var likeAnimView = host.findView(R.id.a5v) as LottieAnimationView
    private val likeAnimViewSmall = host.findView(R.id.a5w) as LottieAnimationView
    private val likeCountText = host.findView(R.id.a5k) as TextView
    private val authorView = host.findView(R.id.a53) as LandAuthorView
    private val shareIcon = host.findView(R.id.a59) as ImageView
    private val lockBarShareLayout: View = host.findView(R.id.a5q)
    private val stickerButton = host.findView(R.id.a56) as ImageView
    private val commentAreaLayout = host.findView(R.id.a5i)
    private val inputAvatar = host.findView(R.id.a5f) as ImageView
    private val sharePanelIcon = host.findView(R.id.a4z) as ImageView
    internal val progressBar = host.findView(R.id.a5x) as ProgressBar
    /**
     * True at construction and after onUnbind, false once onActivated has run; while true, onBind
     * shows the lock-bar arrangement whatever lockData holds.
     */
    private var needsRebind = true
    /**
     * Scoped to the activity, so lockData is the same LiveData for every holder that asks this
     * provider; host.context must be a FragmentActivity or the cast throws.
     */
    private val detailViewModel: DetailViewModel = ViewModelProvider(host.context as FragmentActivity).get(
        DetailViewModel::class.java
    )
    private var actionListener: LikeActionListener? = null
    /**
     * Stays null until the first long press inflates its ViewStub.
     */
    internal var longPressLottie: LottieAnimationView? = null
    private val longPressOperator: LongPressOperator
    private var pressFinished = false
    /** Whether the long press has ended; the like tip follows only then. */
    internal val isPressFinished get() = pressFinished
    private val likeOperator: LikeOperator
    internal val shareOperator: FollowIconHelper
    /**
     * True while the thumb is dragged or setDragging(true) was called; onProgressUpdated returns
     * early meanwhile so the bar does not jump under the finger.
     */
    private var seeking = false

    /**
     * Listeners are set before the operators are built. The lockData observer uses the activity as
     * lifecycle owner, so it stops when the activity is destroyed.
     */
    init {
        playPauseIcon.setOnClickListener(this)
        seekBar.setOnSeekBarChangeListener(this)
        tipText.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        reportButton.setOnClickListener(this)
        lockButton.setOnClickListener(this)
        landCommentLayout.setOnClickListener(this)
        landBackButton.setOnClickListener(this)
        lockBackButton.setOnClickListener(this)
        moreButton.setOnClickListener(this)
        likeButton.setOnClickListener(this)
        shareIcon.setOnClickListener(this)
        stickerButton.setOnClickListener(this)
        longPressOperator = LongPressOperator(likeButton, likeAnimView, this, true)
        likeOperator = LikeOperator(likeButton, likeCountText, likeAnimViewSmall, true)
        // Built with the press-like stats path; doPressFinish and doPressCancel report their
        // outcome through it.
        shareOperator = FollowIconHelper(host, sharePanelIcon, buildStatsForPortal("/presslike/x"))
        inputKeyboard.setEmojiListener(this)
        authorView.setFollowClickListener(this)
        authorView.setAvatarClickListener(AvatarClickAction(this))
        // The progress bar's max is set once here, while onBind resets the seek bar's max each
        // time; both use progressScale so one scaled value fits both.
        progressBar.max = progressScale
        detailViewModel.lockData.observe(host.context as FragmentActivity, LockObserver<Boolean>(this))
    }

    override fun getReplyHint(): String? = null
    override fun isReplyMode(): Boolean  = false
    /**
     * Clears the listener, image and visibility first, so a rebind for another item starts with no
     * logo; with no item it stays hidden. The content item must be an OnlineVideoItem holding
     * OnlineVideoInfo, otherwise the casts throw.
     */
    private fun bindSourceLogo() {
        sourceLogo.setOnClickListener(null)
        sourceLogo.setImageDrawable(null)
        sourceLogo.visibility = View.GONE
        if (host.szItem == null) return
        val source =
            ((host.szItem!!.contentItem as OnlineVideoItem).itemInfo as OnlineVideoItem.OnlineVideoInfo).providerIcon
        // The two provider names are matched case-insensitively and get a bundled drawable and a
        // click action. Any other network URL is loaded as an image with no click action, and any
        // other value leaves the logo hidden.
        if ("youtube".equals(source, ignoreCase = true)) {
            sourceLogo.setImageDrawable(host.context.resources.getDrawable(R.drawable.adt))
            sourceLogo.setOnClickListener(YoutubeOpenAction(this))
            sourceLogo.visibility = View.VISIBLE
        } else if ("vimeo".equals(source, ignoreCase = true)) {
            sourceLogo.setImageDrawable(host.context.resources.getDrawable(R.drawable.adp))
            sourceLogo.setOnClickListener(VimeoOpenAction(this))
            sourceLogo.visibility = View.VISIBLE
        } else if (android.webkit.URLUtil.isNetworkUrl(source)) {
            ImageLoaderUtils.loadImage(host.requestManager, source, sourceLogo, -1)
            sourceLogo.visibility = View.VISIBLE
        }
    }
    /**
     * Inflates the stub only on the first call, loads the Lottie assets and adds the listener
     * once. Any view that is not a ViewStub leaves longPressLottie null, so nothing plays and the
     * lookup repeats on the next press.
     */
    private fun playLongPressAnim() {
        if (longPressLottie == null) {
            val view = host.findView(R.id.a5u)
            longPressLottie = (if (view is ViewStub) view.inflate() else null) as? LottieAnimationView
            if (longPressLottie != null) {
                val animationView = longPressLottie!!
                animationView.setImageAssetsFolder("long_press_like/long_press/images")
                animationView.setAnimation("long_press_like/long_press/data.json")
                animationView.addAnimatorListener(TipAnimationListener(this))
            }
        }
        val animationView = longPressLottie
        if (animationView != null) {
            // doPressCancel makes the speed negative to run backwards, so it is flipped back here
            // before a new press plays forward.
            if (animationView.speed < 0) {
                animationView.reverseAnimationSpeed()
            }
            animationView.visibility = View.VISIBLE
            animationView.playAnimation()
        }
    }

    /**
     * Returns null when the context is null or is not an Activity.
     */
    private fun getDecorView(): View? {
        val ctx = host.context ?: return null

        if (ctx is Activity) {
            return ctx.window.decorView
        }

        return null
    }

    /**
     * Maps the first default share type to a drawable. It returns 0 for an empty list or an
     * unmapped package, and bindShareIcon then hides the share entries.
     */
    private fun getShareIconRes(): Int {
        var shareIcon = 0
        val shareConfig = MiniDetailShareABTest.getDefaultShareTypes(true)
        if (shareConfig.size > 0) {
            when (shareConfig[0]) {
                "org.telegram.messenger" -> shareIcon = R.drawable.rg
                "com.whatsapp" -> shareIcon = R.drawable.ri
                "jp.naver.line.android" -> shareIcon = R.drawable.rd
                "com.instagram.android" -> shareIcon = R.drawable.rc
                "com.lenovo.anyshare.gps" -> shareIcon = R.drawable.ahz
                "com.twitter.android" -> shareIcon = R.drawable.rh
                "com.facebook.katana" -> shareIcon = R.drawable.rb
                "com.facebook.orca" -> shareIcon = R.drawable.re
                else -> {
                }
            }
        }
        return shareIcon
    }

    /**
     * Acts only with an Activity context; the flag value written depends on the SDK range, and at
     * SDK 11 or lower the decor view is left untouched.
     */
    private fun setFullscreenUi() {
        if (host.context != null) {
            val ctx = host.context
            if (ctx is Activity) {
                val decorView = getDecorView()
                if (decorView != null) {
                    if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                        decorView.systemUiVisibility = 8
                    } else if (Build.VERSION.SDK_INT >= 19) {
                        decorView.systemUiVisibility = 5894
                    }
                }
            }
        }
    }

    /**
     * Calls super first, then lays out the whole layer for the bound item. host.szItem must be
     * non-null, because it is dereferenced with !! several times.
     */
    override fun onBind(holder: BaseDetailHolder, state: Int) {
        super.onBind(holder, state)
        // lockData must already hold a value, because !! throws on null. When the layer is locked
        // or has not been activated since the last unbind, the root controls and player container
        // are hidden and the lock bar and thin progress bar are shown.
        if (detailViewModel.lockData.value!! || needsRebind) {
            ViewVisibilityUtils.setVisibility(landRootLayout, View.GONE)
            ViewVisibilityUtils.setVisibility(playerContainer, View.GONE)
            lockBarLayout.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
        } else {
            ViewVisibilityUtils.setVisibility(landRootLayout, View.VISIBLE)
            ViewVisibilityUtils.setVisibility(playerContainer, View.VISIBLE)
            lockBarLayout.visibility = View.GONE
            progressBar.visibility = View.GONE
        }
        // The like entry in the lock bar follows the item's like flag.
        if (host.szItem!!.isLikeEnabled()) {
            lockBarLikeLayout.visibility = View.VISIBLE
        } else {
            lockBarLikeLayout.visibility = View.GONE
        }
        ViewVisibilityUtils.setVisibility(landLayout, View.VISIBLE)
        ViewVisibilityUtils.setVisibility(host.portraitLayout, View.GONE)
        ViewVisibilityUtils.setVisibility(commentAreaLayout, View.VISIBLE)
        ViewVisibilityUtils.setVisibility(host.playIconView, View.GONE)
        ViewVisibilityUtils.setVisibility(host.loadingView, View.GONE)
        ViewVisibilityUtils.setVisibility(lockButton, View.VISIBLE)
        titleText.text = host.szItem!!.title?.trim()
        subtitleText.text = host.szItem!!.title?.trim()
        // Both are called directly so the icons and bars show the current playback before the next
        // player callback arrives.
        onStateChanged(state)
        onProgressUpdated(host.currentPosition, host.bufferedPosition, host.duration)
        seekBar.max = progressScale
        durationText.text = TimeFormatter.format((host.szItem!!.duration))
        bindSourceLogo()
        refreshAvatar()
        refreshItem()
    }
    /**
     * Updates the keyboard's avatar and the inline input avatar together. If logged in with an
     * avatar URL, both load that URL with q3 as placeholder; if logged in with an empty URL, or
     * logged out, both show q2.
     */
    private fun refreshAvatar() {
        if (inputKeyboard.avatarView != null && inputKeyboard.avatarView != null) {
            inputKeyboard.avatarView.visibility = View.VISIBLE
        }
        inputAvatar.visibility = View.VISIBLE
        if (LoginManager.isLogin()) {
            if (TextUtils.isEmpty(LoginManager.getAvatarUrl())) {
                if (inputKeyboard.avatarView != null && inputKeyboard.avatarView != null) {
                    inputKeyboard.avatarView.setImageResource(R.drawable.q2)
                }
                inputAvatar.setImageResource(R.drawable.q2)
            } else {
                if (inputKeyboard.avatarView != null) {
                    if (inputKeyboard.avatarView != null) {
                        ImageLoader.load(GlideContext.with(host.context), LoginManager.getAvatarUrl(), inputKeyboard.avatarView, R.drawable.q3)
                    }
                }
                ImageLoader.load(GlideContext.with(host.context), LoginManager.getAvatarUrl(), inputAvatar, R.drawable.q3)
            }
        } else {
            if (inputKeyboard.avatarView != null && inputKeyboard.avatarView != null) {
                inputKeyboard.avatarView.setImageResource(R.drawable.q2)
            }
            inputAvatar.setImageResource(R.drawable.q2)
        }
    }

    /**
     * Restores the fullscreen flags, re-arms auto-hide, and refreshes the avatar, follow state and
     * share icon each time the layer becomes active.
     */
    override fun onActivated(show: Boolean) {
        super.onActivated(show)
        setFullscreenUi()
        titleText.isSelected = true
        subtitleText.isSelected = true
        host.setAutoHide(true)
        refreshAvatar()
        updateFollowState(host.szItem!!.subscriptionAccount, false)
        bindShareIcon(host.szItem!!)
        // The lock layout is recomputed only when show is true; otherwise it keeps what onBind
        // set.
        if (show) {
            if (detailViewModel.lockData?.value!!) {
                ViewVisibilityUtils.setVisibility(landRootLayout, View.GONE)
                ViewVisibilityUtils.setVisibility(playerContainer, View.GONE)
                lockBarLayout.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
            } else {
                ViewVisibilityUtils.setVisibility(landRootLayout, View.VISIBLE)
                ViewVisibilityUtils.setVisibility(playerContainer, View.VISIBLE)
                lockBarLayout.visibility = View.GONE
                progressBar.visibility = View.GONE
            }
        }
        // From here on, onBind follows lockData alone until the next onUnbind.
        needsRebind = false
    }

    override fun release() {
        super.release()
        // Calls switchMode on the keyboard when this holder is released.
        inputKeyboard.switchMode()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the avatar on resume so a login or logout made elsewhere shows up.
        refreshAvatar()
    }

    /**
     * Loading changes are ignored here; onStateChanged starts and stops loadingView instead.
     */
    override fun onLoadingChanged(loading: Boolean) {
    }

    /**
     * State 1 sets the qz icon and starts loading, 2 sets qy and stops loading, 3–5 set qz and
     * stop loading, and 6 handles completion; any other value changes nothing.
     */
    override fun onStateChanged(state: Int) {
        when (state) {
            1 -> {
                playPauseIcon.setImageResource(R.drawable.qz)
                ViewVisibilityUtils.setVisibility(host.playIconView, View.GONE)
                // Auto-hide is re-armed only when the keyboard is not showing and the host is
                // playing, so typing or a pause leaves the controls up.
                if (!inputKeyboard.isKeyboardShowing()) {
                    if (host.isPlaying()) {
                        host.setAutoHide(true)
                    }
                }
                if (host.loadingView != null) {
                    host.loadingView.startLoading()
                }
            }
            2 -> {
                playPauseIcon.setImageResource(R.drawable.qy)
                ViewVisibilityUtils.setVisibility(host.playIconView, View.GONE)
                if (host.loadingView != null) {
                    host.loadingView.stopLoading()
                }
            }
            3, 4, 5 -> {
                playPauseIcon.setImageResource(R.drawable.qz)
                ViewVisibilityUtils.setVisibility(host.playIconView, View.GONE)
                if (!inputKeyboard.isKeyboardShowing()) {
                    if (host.isPlaying()) {
                        host.setAutoHide(true)
                    }
                }
                if (host.loadingView != null) {
                    host.loadingView.stopLoading()
                }
            }
            // On completion the cover is hidden, loading stops, the host is told, and any pending
            // auto-hide is cancelled.
            6 -> {
                ViewVisibilityUtils.setVisibility(host.coverView, View.GONE)
                playPauseIcon.setImageResource(R.drawable.qz)
                if (host.loadingView != null) {
                    host.loadingView.stopLoading()
                }
                host.onPlayComplete()
                host.cancelAutoHide()
            }
        }
    }


    /**
     * Stops auto-hide for the length of the press and starts the long-press animation.
     */
    override fun doPressStart() {
        host.cancelAutoHide()
        playLongPressAnim()
    }

    /**
     * Clears pressFinished, re-arms auto-hide, runs the Lottie animation backwards from its
     * current frame, and reports "cancel".
     */
    override fun doPressCancel() {
        pressFinished = false
        host.setAutoHide(true)
        if (longPressLottie != null) {
            val lottieAnim = longPressLottie
            lottieAnim!!.reverseAnimationSpeed()
            lottieAnim.resumeAnimation()
        }
        shareOperator.reportResult("cancel")
    }

    /**
     * Detaches the like operator from the current item and sets needsRebind, so the next onBind
     * starts from the lock-bar arrangement.
     */
    override fun onUnbind() {
        super.onUnbind()
        likeOperator.unbindItem(host.szItem)

        titleText.isSelected = false
        subtitleText.isSelected = false

        needsRebind = true
    }

    /**
     * Dismisses an open keyboard. When the next holder is a LandDetailMarker, landLayout and the
     * player container keep their state; otherwise they are hidden. The root controls, lock bar,
     * comment area and lock button are always hidden.
     */
    override fun onUnbind(holder: BaseDetailHolder?) {
        super.onUnbind(holder)
        if (inputKeyboard.isKeyboardShowing()) inputKeyboard.resetKeyboard()
        if (holder !is LandDetailMarker) {
            ViewVisibilityUtils.setVisibility(landLayout, View.GONE)
            playerContainer.visibility = View.GONE
        }
        ViewVisibilityUtils.setVisibility(landRootLayout, View.GONE)
        lockBarLayout.visibility = View.GONE
        ViewVisibilityUtils.setVisibility(commentAreaLayout, View.GONE)
        lockButton.visibility = View.GONE
    }

    /**
     * Sets pressFinished first. When offline, it shows the a3f tip, reports "failed" and does not
     * like. When online, it marks the item liked, tells shareOperator whether following is
     * possible, then passes the view to its like-click handling.
     */
    override fun doPressFinish(likeView: View) {
        pressFinished = true
        host.setAutoHide(true)
        if (!NetworkUtils.isConnected(
                AppContext.getContext()
            )
        ) {
            shareOperator.showTip(host.context.getString(R.string.a3f))
            shareOperator.reportResult("failed")
        } else {
            likeOperator.setLiked(true)
            shareOperator.setAnimating(canFollow(host.szItem))
            shareOperator.handleLikeClick(likeView)
        }
    }

    /**
     * Returns true only when a showing keyboard was dismissed, so the caller can tell whether the
     * event was used.
     */
    fun hideInputIfShown(): Boolean {
        if (inputKeyboard.isKeyboardShowing()) {
            inputKeyboard.resetKeyboard()
            return true
        }
        return false
    }

    /**
     * When the press timer is idle, it marks the button pressed and then calls cancelPress; when
     * the timer is running, it only clears the pressed mark.
     */
    fun toggleLongPress() {
        if (!longPressOperator.isTimerActive()) {
            longPressOperator.setPressed(true)
            longPressOperator.cancelPress()
        } else {
            longPressOperator.setPressed(false)
        }
    }

    fun isLiked(): Boolean {
        return likeOperator.isLiked()
    }

    /**
     * Resets all six tip views, then animates one side. For example, isLast = true runs the right
     * animator, shows the right layout and makes the left invisible, keeping its space; false does
     * the reverse.
     */
    fun showSwipeTip(isLast: Boolean) {
        AnimUtils.resetTipViews(leftTipViews, rightTipViews)
        AnimUtils.startAnimator(
            TipLayoutHideListener(this),
            if (isLast) rightTipAnimator else leftTipAnimator
        )
        leftTipLayout.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
        rightTipLayout.visibility = if (isLast) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The stats report and ItemStats.recordComment run before the blank check, so a blank send is
     * still counted. Blank content returns false without sending. On success the keyboard is reset
     * if showing and switched. For example, "hello" gives text_size "5".
     */
    override fun onSendComment(content: String?): Boolean {
        var success = false
        if (host != null) {
            val stats = buildStatsForPortal("/comment/send")
            stats.putExtra(
                "has_emoji",
                (!TextUtils.isEmpty(content) && EmojiUtils.containsEmoji(content)).toString() + ""
            )
            stats.putExtra("text_size", content!!.length.toString() + "")
            stats.action = "reply"
            StatsReporter.reportClick(stats)
            ItemStats.recordComment(host.szItem, System.currentTimeMillis())
        }
        if (!content.isNullOrBlank()) {
            success = host.sendComment("/comment/send", content, "comment_land", null)

            if (success){
                if (inputKeyboard.isKeyboardShowing()) {
                    inputKeyboard.resetKeyboard()
                }
                inputKeyboard.switchMode()
            }

        }
        return success
    }

    /**
     * Only user drags update the time label, as a preview. For example, progress 250 with a 120000
     * ms duration shows 30000 ms.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean
    ) {
        if (fromUser) currentTimeText.text = TimeFormatter.format(
            durationForProgress(
                progress
            )
        )
    }

    /**
     * Marks a drag in progress so player progress stops moving the bar, and holds the controls
     * open.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        seeking = true
        host.cancelAutoHide()
    }

    /**
     * Converts the thumb position to time. For example, progress 500 with a duration of 200000
     * gives position 100000 and fraction 0.5f. seeking is cleared only after seekTo, so updates
     * resume once the seek is issued.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val progressOfTotal = seekBar.progress
        val position = host.duration * progressOfTotal / progressScale
        host.seekTo(
            progressOfTotal * 1.0f / progressScale, position,
            host.duration, 21001
        )
        host.setAutoHide(true)
        seeking = false
        val stats = buildStatsForPortal("/progress/x")
        if (host.szItem != null) {
            stats.putExtra("duration", host.duration.toString() + "")
        }
        StatsReporter.reportClick(stats)
    }

    /**
     * Opens the host's comments with the "comment_land" source tag.
     */
    override fun onShowComments() {
        host.openComments("comment_land")
    }

    /**
     * When likeCount is above LikeThreshold, both operators get the fire style and a like report
     * is sent with false. At or below the threshold, the heart styles are set and nothing is
     * reported.
     */
    fun updateLikeStyle() {

        if (host.szItem!!.likeCount > LikeThreshold.getValue()) {
            likeButton.setImageResource(R.drawable.tp)
            likeOperator.setAnimStyle(LikeOperator.LikeAnimStyle.IMM_FIRE)
            longPressOperator.setAnimStyle(LongPressOperator.AnimStyle.IMM_FIRE)
            val statsPath = host.statsPath
            statsPath.append("Fall/firelike")
            likeOperator.reportLike(statsPath.build(), false)
        } else {

            if (host.szItem!!.likeCount <= LikeThreshold.getValue()) {
                likeButton.setImageResource(R.drawable.to)
                likeOperator.setAnimStyle(LikeOperator.LikeAnimStyle.IMM)
                longPressOperator.setAnimStyle(LongPressOperator.AnimStyle.IMM_HEART)
            }

        }
    }

    /**
     * Dispatches by view id; ids with no branch are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.a5z -> host.togglePlay()
            R.id.a5y -> {
                host.performAction(21021)
                StatsReporter.reportClick(buildStatsForPortal("/Fall/next_button_new"))
            }
            R.id.a64 -> host.performAction(21002)
            R.id.a63 -> {
                // Flips the shared lockData, which notifies its observers. Locking turns auto-hide
                // off, but unlocking does not turn it back on here.
                detailViewModel.lockData.value = !detailViewModel.lockData.value!!
                if (detailViewModel.lockData.value!!) {
                    host.setAutoHide(false)
                    StatsReporter.reportClick(buildStatsForPortal("/Fall/lock"))
                } else {
                    StatsReporter.reportClick(buildStatsForPortal("/Fall/unlock"))
                }
            }
            // Holds the controls open, tells the host that input is showing, attaches the keyboard
            // and refreshes both avatars.
            R.id.a5h -> {
                host.cancelAutoHide()
                host.onCommentInputShow()
                inputKeyboard.resetAndAttach()
                refreshAvatar()
                StatsReporter.reportClick(buildStatsForPortal("/Fall/comment"))
            }
            // Both back buttons report the same stat and send the same action.
            R.id.a54, R.id.a5l -> {
                StatsReporter.reportClick(buildStatsForPortal("/Fall/back"))
                host.performAction(21005)
            }
            R.id.a58 -> {
                host.setAutoHide(false)
                host.performAction(21039)
                StatsReporter.reportClick(buildStatsForPortal("/Fall/more"))
            }
            R.id.a5e -> {
                host.setAutoHide(false)
                host.performAction(21040)
            }
            // Hides the button only when it is not already selected, and clears the activity's
            // long-press flag when the host is an ImmersiveVideoHolder inside
            // DetailFeedListActivity. The listener step is skipped when no actionListener is set;
            // the fire-style report passes true, unlike updateLikeStyle.
            R.id.a57 -> {
                if (!likeButton.isSelected) {
                    likeButton.visibility = View.INVISIBLE
                }
                likeOperator.setLiked(false)
                if (host is ImmersiveVideoHolder) {
                    if (host.context is DetailFeedListActivity) {
                        ViewModelProvider(host.context as ViewModelStoreOwner)
                            .get(EventViewModel::class.java)
                            .detailV2LongPressLike = false
                    }
                }
                val listener = actionListener
                if (listener != null) {
                    listener.onLikeClick(v, LikeFrom.CLICK)
                }
                InteractionTracker.onInteract()
                if (likeOperator.isFireStyle()) {
                    val statsPath = host.statsPath
                    statsPath.append("/Fall/firelike")
                    likeOperator.reportLike(statsPath.build(), true)
                }
            }
            // The share and sticker taps go to the listener's onItemClick and onItemLongClick;
            // without a listener only the interaction is recorded.
            R.id.a59 -> {
                val listener = actionListener
                if (listener != null) {
                    listener.onItemClick(shareIcon)
                }
                InteractionTracker.onInteract()
            }
            R.id.a56 -> {
                val listener = actionListener
                if (listener != null) {
                    listener.onItemLongClick(stickerButton)
                }
                InteractionTracker.onInteract()
            }
        }
    }

    /**
     * For example, choiceType 1 with emotionType 3 reports "/comment/emoji_3", while choiceType 2
     * always reports "/comment/emoji_all".
     */
    override fun onEmojiSelected(choiceType: Int, emoji: String?, emotionType: Int) {
        if (host != null) {
            val m = buildStatsForPortal("/comment/" + if (choiceType != 2) "emoji_$emotionType" else "emoji_all")
            m.putExtra("emoji", emoji)
            m.action = "emoji"
            StatsReporter.reportClick(m)
        }
    }

    /**
     * Always tells the host that input is hidden. Fullscreen flags and auto-hide are restored only
     * while this layer is active, and auto-hide only while playing.
     */
    override fun onCommentSent(text: String?) {
        host.onCommentInputHide()
        if (isActive) {
            setFullscreenUi()
            if (host.isPlaying()) {
                host.setAutoHide(true)
            }
        }
    }

    /**
     * Follows only when the item has an account that is not yet followed; later taps after
     * following do nothing.
     */
    override fun onFollowClick() {
        if (host.szItem != null && host.szItem!!.subscriptionAccount != null && !host.szItem!!.subscriptionAccount!!
                .isFollowed()
        ) {
            host.follow(FollowFrom.CLICK)
            InteractionTracker.onInteract()
        }
    }

    /**
     * Hiding leaves the old text in place; it is replaced only when the tip is shown again.
     */
    fun setTip(seek: Boolean, tip: String?) {
        if (!seek) {
            tipText.visibility = View.GONE
        } else {
            tipText.visibility = View.VISIBLE
            tipText.text = tip
        }
    }

    /**
     * Uses GONE on both sides, unlike showSwipeTip, which keeps the hidden side's space with
     * INVISIBLE.
     */
    internal fun hideSwipeTips() {
        leftTipLayout.visibility = View.GONE
        rightTipLayout.visibility = View.GONE
    }

    /** The item's holder (ImmersiveVideoHolder creates this layer); tips run on its view's queue. */
    internal val mView: BaseVideoHolder<*> get() = host as BaseVideoHolder<*>

    /** Hands a click's command (21009 opens the web player, 21010 the detail link) to the host. */
    internal inner class HostCommands {
        // Both methods forward their integer unchanged to host.performAction.
        fun onEvent(event: Int) = host.performAction(event)
        fun onAction(action: Int) = host.performAction(action)
    }

    /**
     * callback and controller refer to the same instance.
     */
    @JvmField internal val callback = HostCommands()
    @JvmField internal val controller = callback

    /**
     * Passing null makes the like, share and sticker taps skip their listener calls.
     */
    fun setActionListener(listener: LikeActionListener?) {
        actionListener = listener
    }

    /**
     * Queries FollowChecker only when the item asks for it; otherwise the FollowAction callback
     * gets onResult(false, false) at once.
     */
    fun checkFollowState(item: SZItem) {
        val callback = FollowAction(this)
        if (item.needQueryFollowStatus()) {
            FollowChecker.check(item, false, LandFollowCallback(callback))
        } else {
            callback.onResult(false, false)
        }
    }

    /**
     * Acts only for the shown item's author; a null account matches only when the item's author id
     * is also null.
     */
    fun onFollowProgressOf(account: SZSubscriptionAccount?) {
        if (account?.getId() == host.szItem?.authorId) {
            authorView.showFollowProgress()
        }
    }

    fun updateFollowState(
        account: SZSubscriptionAccount?,
        isSuccess: Boolean
    ) {
        // The same author-id filter as onFollowProgressOf, so updates for other accounts are
        // ignored.
        if (account?.getId() == host.szItem?.authorId) {
            authorView.updateFollowStatus(
                account,
                isSuccess
            )
        }
    }

    /** A drag on the player's touch layer holds the bar still, as a drag of its thumb does. */
    fun setDragging(dragging: Boolean) {
        seeking = dragging
    }

    /**
     * super runs first even while seeking. Otherwise both bars get the same scaled values; for
     * example, position 30000 and buffered 60000 of 120000 give 250 and 500.
     */
    override fun onProgressUpdated(
        position: Long,
        buffered: Long,
        duration: Long
    ) {
        super.onProgressUpdated(position, buffered, duration)
        if (seeking) {
            return
        }
        val scaledProgress = scaleProgressTo(position, duration)
        val scaledBuffered = scaleProgressTo(buffered, duration)
        seekBar.progress = scaledProgress
        seekBar.secondaryProgress = scaledBuffered
        currentTimeText.text = TimeFormatter.format(position)
        progressBar.progress = scaledProgress
        progressBar.secondaryProgress = scaledBuffered
    }

    /**
     * An unbounded Long.MAX_VALUE duration maps to 0; otherwise the result is duration * progress
     * / 1000, computed in Long.
     */
    private fun durationForProgress(progress: Int): Long {
        return if (host.duration == Long.MAX_VALUE) 0L else host.duration * progress / progressScale
    }

    /**
     * Returns progressScale * first / second, so a position equal to the duration gives 1000. A
     * second argument of 0 or Long.MAX_VALUE yields 0, which avoids dividing by zero.
     */
    private fun scaleProgressTo(total: Long, buffer: Long): Int {
        return if (buffer == Long.MAX_VALUE || buffer == 0L) 0 else (progressScale * total / buffer).toInt()
    }

    /**
     * Binds the like operator and shows the author view only when canFollow passes.
     * performAction(21050) is sent only while the root controls are visible. The follow check
     * always runs and needs a non-null item.
     */
    override fun refreshItem() {
        super.refreshItem()
        likeOperator.bindItem(host.szItem)
        val szItem = host.szItem
        if (canFollow(szItem)) {
            authorView.bindView(szItem, host.requestManager)
            authorView.visibility = View.VISIBLE
            if (landRootLayout.visibility == View.VISIBLE) {
                host.performAction(21050)
            }
        } else {
            authorView.visibility = View.GONE
        }

        checkFollowState(szItem!!)
    }

    /**
     * Requires an account whose id is non-null and not blank, and the item's follow flag; a null
     * item or any failed check returns false.
     */
    private fun canFollow(item: SZItem?): Boolean {
        if (item == null) return false

        if (item.subscriptionAccount != null && (item.subscriptionAccount!!.getId() != null) && item.subscriptionAccount!!.getId().isNotBlank() && item.isFollowEnabled()) {
            return true
        }
        return false
    }

    /**
     * The share entries show only when sharing is enabled, the share URL is non-empty and
     * getShareIconRes maps to a drawable. A 0 result hides the icon and the lock-bar share layout
     * again.
     */
    private fun bindShareIcon(item: SZItem) {
        val canShare = item.isShareEnabled() && !TextUtils.isEmpty(item.shareUrl)
        shareIcon.visibility = if (canShare) View.VISIBLE else View.GONE
        lockBarShareLayout.visibility = if (canShare) View.VISIBLE else View.GONE
        if (canShare) {

            val iconRes: Int = getShareIconRes()
            if (iconRes != 0) {
                shareIcon.setImageResource(iconRes)
            } else {
                shareIcon.visibility = View.GONE
                lockBarShareLayout.visibility = View.GONE
            }
        }
    }


}
