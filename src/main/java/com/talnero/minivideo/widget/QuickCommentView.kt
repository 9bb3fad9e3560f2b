/*
 * Builds a quick-comment bar with three emoji buttons, an avatar and a hint, plus a shown-comment
 * panel that reset hides. Tapping an emoji stores that emoji repeated three times as the draft,
 * bounces the button and hands the draft to the host through CommentCallback; the host sends it
 * and reports back. onSendSuccess copies the draft into the shown-comment text and starts a 900 ms
 * send animation. onNetSendSuccess keeps the returned Comment2 for reopening, and reset restores
 * the initial look. Taps on the hint, avatars or shown comment open the comment page instead.
 */
package com.talnero.minivideo.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.lenovo.anyshare.imageloader.GlideContext
import com.talnero.core.utils.ui.ClickUtils
import com.talnero.core.utils.ui.ToastUtils
import com.talnero.imageloader.ImageLoader
import funu.Comment2
import funu.DisposableContainer
import funu.QuickCommentEmoji
import funu.FeedRepository
import video.watchit.R

/**
 *快捷评论窗口
 */
class QuickCommentView : ConstraintLayout , View.OnClickListener
{
    lateinit var mSendBg: View
    lateinit var mEmoji1: TextView
    lateinit var mEmoji2: TextView
    lateinit var mEmoji3: TextView
    lateinit var mAvatar: ImageView
    lateinit var mHintText: TextView

    // Initialised before any constructor body runs, so initView can read it. initView and onClick
    // index 0 to 2, so the list needs at least three entries, each a string Integer.decode accepts
    // (decimal, 0x or # hex, or leading-zero octal).
    val mEmojiList: List<String> = QuickCommentEmoji.Companion.getEmojis()

    lateinit var mShowCommentBg: View // 展示评论背景
    lateinit var mShowContent: TextView // 展示评论内容
    lateinit var mShowAvatar: ImageView // 展示评论头像

    // Holds the text from the last emoji tap until onSendSuccess, onDisconnected or reset clears
    // it; loginSuccess resends it while it is non-null.
    var mDraft: String? = null // 代发送的草稿
    var mEmojiCode: String? = null // 对应Emoji的码值
    var commentCallback: CommentCallback? = null // 评论的call back
    internal val mDefaultTranslationY = context.resources.getDimension(R.dimen.ir) // 默认纵向位移量

    // Set by onNetSendSuccess and passed to openCommentPage when the shown comment text is tapped;
    // reset does not clear it.
    var sendComment: Comment2? = null // 评论内容

    lateinit var mCommentRepository: FeedRepository

    private val mDisposable: DisposableContainer =
        DisposableContainer()

    // Each animator is cancelled before it is replaced and again in reset, so only one of each
    // drives the views at a time.
    var mClickAnimator: ValueAnimator? = null
    var mSendAnimator: ValueAnimator? = null
    // These float durations are summed as 300 + 200 + 400 = 900, which becomes both the end value
    // and the duration in milliseconds of the send animator.
    internal val mSendAnimatorDuration = 300F
    internal val mAlphaStartTime = 50F
    internal val mAnimationGup = 200F
    internal val mShowCommentAnimatorDuration = 400F

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    // Called from every constructor. Inflating with attachToRoot true makes the layout's views
    // children of this view, so findViewById can find them. Each emoji label is its decoded code
    // point turned into chars; toChars returns a surrogate pair for code points above 0xFFFF.
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.g0, this, true)
        mSendBg = findViewById(R.id.apz)
        mEmoji1 = findViewById(R.id.kj)
        mEmoji2 = findViewById(R.id.kk)
        mEmoji3 = findViewById(R.id.kl)
        mEmoji1.setOnClickListener(this)
        mEmoji2.setOnClickListener(this)
        mEmoji3.setOnClickListener(this)
        mEmoji1.text = String(Character.toChars((Integer.decode(mEmojiList[0]))))
        mEmoji2.text = String(Character.toChars((Integer.decode(mEmojiList[1]))))
        mEmoji3.text = String(Character.toChars((Integer.decode(mEmojiList[2]))))
        mAvatar = findViewById(R.id.l2)
        mAvatar.setOnClickListener(this)
        mHintText = findViewById(R.id.ki)
        mHintText.setOnClickListener(this)

        mShowCommentBg = findViewById(R.id.ary)
        mShowCommentBg.setOnClickListener(this)
        mShowContent = findViewById(R.id.arz)
        mShowAvatar = findViewById(R.id.arx)

        mShowContent.setOnClickListener(this)
        mShowAvatar.setOnClickListener(this)

        mCommentRepository = FeedRepository()
    }

    /**
     * 发送评论
     */
    private fun sendComment(draft: String) {
        // Only forwards to the host. With no callback set, nothing is sent but mDraft stays set.
        commentCallback?.sendComment(draft)
    }

    /**
     * 表情点击动画
     */
    private fun startEmojiClickAnimator(view: View) {
        mClickAnimator?.cancel()
        // The end value equals the duration, so the animated int tracks elapsed milliseconds from
        // 0 to 400.
        mClickAnimator = ValueAnimator.ofInt(0, 250 + 150)
        mClickAnimator?.apply {
            addUpdateListener(ScaleBounceUpdateListener(view))
            addListener(ScaleResetAnimatorListener(view))
            duration = 250 + 150L
            start()
        }
    }

    /**
     * 发送评论动画
     */
    private fun startSendCommentAnimation() {
        mSendAnimator?.cancel()
        // As with the click animator, the value runs 0 to 900 in step with elapsed milliseconds.
        mSendAnimator = ValueAnimator.ofInt(
            0,
            (mSendAnimatorDuration + mAnimationGup + mShowCommentAnimatorDuration).toInt()
        )
        mSendAnimator?.apply {
            addUpdateListener(QuickCommentUpdateListener(this@QuickCommentView))
            addListener(QuickCommentAnimatorListener(this@QuickCommentView))
            duration =
                (mSendAnimatorDuration + mAnimationGup + mShowCommentAnimatorDuration).toLong()
            start()
        }
    }

    // For an emoji tap the host gets onEmojiClick and then sendComment with the same draft;
    // loginSuccess can call sendComment again later.
    interface CommentCallback {
        /**
         * 发送评论回调
         */
        fun sendComment(draft: String)

        /**
         * Emoji点击回调
         */
        fun onEmojiClick(draft: String, emojiCode: String?)

        /**
         * 打开评论页面回调
         */
        fun openCommentPage(isFromQuickComment: Boolean, sendComment: Comment2?)
    }

    /**
     * 登录成功后发送草稿
     */
    fun loginSuccess() {
        // Only emoji taps set mDraft, so this sends nothing if no draft is pending or it was
        // already cleared.
        if (mDraft != null) {
            sendComment(mDraft!!)
        }
    }

    override fun onClick(v: View) {
        // Taps that ClickUtils reports as too fast are ignored before any draft changes.
        if (ClickUtils.isFastClick(this)) {
            return
        }
        when (v.id) {
            R.id.kj -> {
                mDraft = String(Character.toChars(Integer.decode(mEmojiList[0])))
                // Example: a list entry of "0x41" decodes to 65, giving "A", so the draft becomes
                // "AAA". mEmojiCode keeps the undecoded string.
                mDraft = mDraft + mDraft + mDraft
                mEmojiCode = mEmojiList[0]
                startEmojiClickAnimator(v)
                commentCallback?.onEmojiClick(mDraft!!, mEmojiCode)
                sendComment(mDraft!!)
            }
            R.id.kk -> {
                mDraft = String(Character.toChars(Integer.decode(mEmojiList[1])))
                mDraft = mDraft + mDraft + mDraft
                mEmojiCode = mEmojiList[1]
                startEmojiClickAnimator(v)
                commentCallback?.onEmojiClick(mDraft!!, mEmojiCode)
                sendComment(mDraft!!)
            }
            R.id.kl -> {
                mDraft = String(Character.toChars(Integer.decode(mEmojiList[2])))
                mDraft = mDraft + mDraft + mDraft
                mEmojiCode = mEmojiList[2]
                startEmojiClickAnimator(v)
                commentCallback?.onEmojiClick(mDraft!!, mEmojiCode)
                sendComment(mDraft!!)
            }
            // Passes true with the Comment2 stored by onNetSendSuccess, which is null if that
            // method has not been called.
            R.id.arz -> {
                commentCallback?.openCommentPage(true, sendComment)
            }
            R.id.ki, R.id.arx, R.id.l2 -> {
                // 打开评论页面
                commentCallback?.openCommentPage(false, null)
            }
        }
    }

    /**
     * 断网时清空草稿并提示
     */
    fun onDisconnected() {
        // Clears only the draft state. The views and any running animators are left as they are.
        mDraft = null
        mEmojiCode = null
        ToastUtils.show(R.string.a7s, 0)
    }

    /**
     * 发送成功
     */
    fun onSendSuccess() {
        // Must run before mDraft is cleared, or the shown text would be empty.
        mShowContent.setText(mDraft)
        mDraft = null
        startSendCommentAnimation()
    }

    /**
     * 重置评论状态
     */
    fun reset() {
        // Cancelling first means any end callbacks the animators fire during cancel run before the
        // values below are restored, not after.
        mSendAnimator?.cancel()
        mClickAnimator?.cancel()
        mDraft = null
        mEmojiCode = null
        mHintText.visibility = View.VISIBLE
        mSendBg.scaleX = 1.0f
        mSendBg.visibility = View.VISIBLE
        mEmoji1.visibility = View.VISIBLE
        mEmoji2.visibility = View.VISIBLE
        mEmoji3.visibility = View.VISIBLE
        mAvatar.visibility = View.VISIBLE
        mHintText.alpha = 1.0f
        mSendBg.alpha = 1.0f
        mEmoji1.alpha = 1.0f
        mEmoji2.alpha = 1.0f
        mEmoji3.alpha = 1.0f
        mAvatar.alpha = 1.0f

        // The shown-comment views are both hidden and set to zero alpha.
        mShowCommentBg.visibility = View.GONE
        mShowCommentBg.alpha = 0f
        mShowContent.visibility = View.GONE
        mShowContent.alpha = 0f
        mShowAvatar.visibility = View.GONE
        mShowAvatar.alpha = 0f

        mDisposable.clear()
    }

    // Both overloads change only the send background, not the emoji or hint views.
    fun setViewBg(@DrawableRes bg: Int) {
        mSendBg.setBackgroundResource(bg)
    }

    fun setViewBg(@NonNull bg: Drawable) {
        mSendBg.setBackground(bg)
    }

    /**
     * 设置文字大小
     */
    fun setHintTextSize(textSize: Float) {
        // Hint size is in sp, while setEmojiTextSize takes raw pixels.
        mHintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    fun setHintTextColor(@ColorInt textColor: Int) {
        mHintText.setTextColor(textColor)
    }

    fun setHintText(text: CharSequence) {
        mHintText.text = text
    }

    fun setEmojiTextSize(textSize: Float) {
        mEmoji1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        mEmoji2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        mEmoji3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    // A null or empty url puts drawable q4 on both avatars without loading. Otherwise both load
    // the same url, using GlideContext when no RequestManager is given.
    fun setAvatarForSubs(url: String?, requestManager: RequestManager?) {
        if (TextUtils.isEmpty(url)) {
            mAvatar.setImageResource(R.drawable.q4)
            mShowAvatar.setImageResource(R.drawable.q4)
        } else {
            ImageLoader.load(requestManager ?: GlideContext.get(context), url, mAvatar, R.drawable.q4)
            ImageLoader.load(requestManager ?: GlideContext.get(context), url, mShowAvatar, R.drawable.q4)

        }
    }

    // Same shape as setAvatarForSubs, but an empty url uses q2 and q3 is passed to each load.
    fun setAvatar(url: String?, requestManager: RequestManager?) {
        if (TextUtils.isEmpty(url)) {
            mAvatar.setImageResource(R.drawable.q2)
            mShowAvatar.setImageResource(R.drawable.q2)
        } else {
            ImageLoader.load(requestManager ?: GlideContext.get(context), url, mAvatar, R.drawable.q3)
            ImageLoader.load(requestManager ?: GlideContext.get(context), url, mShowAvatar, R.drawable.q3)
        }
    }

    // Only stores the comment; it is read when the shown comment text is tapped.
    fun onNetSendSuccess(comment: Comment2) {
        sendComment = comment
    }

    fun setAvatarIconSize(avatarWidth: Int,
                          avatarHeight: Int) {
        // The parameters are dimension resource ids; these locals shadow them with pixel sizes.
        // Only mShowAvatar's params change, and nothing changes if it has no layout params.
        val avatarWidth = context.resources.getDimensionPixelSize(avatarWidth)
        val avatarHeight = context.resources.getDimensionPixelSize(avatarHeight)
        val showAvatarLayoutParams = mShowAvatar.layoutParams
        showAvatarLayoutParams?.apply {
            width = avatarWidth
            height = avatarHeight
        }
    }

}
