/*
 * Bottom action bar of a post, with like, comment and "more" controls. bindData stores the post
 * and registers this view with PostLikeHelper under the post id. It then paints the like and
 * comment counts and attaches click handlers. Like events arrive in onExecuteLikeInterest and
 * onPostUpdate and are applied only when their post id matches the stored post. Without a network
 * connection the like state is changed locally. The like animation comes from a ViewStub that is
 * inflated the first time a like plays. Pair each bindData with unbind, which removes the listener
 * for the stored post.
 */
package com.talnero.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.talnero.core.lang.AppContext
import com.talnero.core.lang.CountFormatter
import com.talnero.core.net.NetUtils
import com.talnero.like.PostLikeHelper
import com.talnero.post.bean.PostEntity
import com.talnero.post.vm.PostEventViewModel
import com.talnero.setThrottledClickListener
import video.watchit.R

open class BottomOperateView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PostLikeHelper.LikeListener {

    internal val mLikeBtn: ImageView
    // Stays null until the first like animation inflates the stub.
    internal var mLikeAnimView: LottieAnimationView? = null
    private val mLikeCountTv: TextView

    private val mCommentBtn: ImageView
    private val mCommentCountTv: TextView
    private val mMoreBtn: View
    private val mLikeAnimStub: ViewStub

    // Created lazily by EventViewModelProvider on first access, and may be null.
    val mViewModel: PostEventViewModel? by lazy(EventViewModelProvider(context))
    // The post last bound. It is used to filter like events by id and to find the listener to
    // remove in unbind.
    private var mData: PostEntity? = null

    init {
        // The layout is inflated with attachToRoot true, so its views become children of this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.mv, this, true)
        mLikeBtn = findViewById(R.id.a7a) as ImageView
        mLikeCountTv = findViewById(R.id.a7d)

        mCommentBtn = findViewById(R.id.k0) as ImageView
        mCommentCountTv = findViewById(R.id.k5)

        mMoreBtn = findViewById(R.id.a27)

        mLikeAnimStub = findViewById(R.id.a7_)
    }

    fun bindData(data: PostEntity, position: Int) {
        mData = data

        //register like event
        PostLikeHelper.getInstance().addListener(data.id, this)

        updateLikeState(data.liked, data.likeCount)
        updateComment(data.commentCount)

        mLikeBtn.setThrottledClickListener(LikeClickAction(this, data))

        mCommentBtn.setThrottledClickListener(CommentClickAction(this, data, position))

        mCommentCountTv.setThrottledClickListener(
            CommentClickHandler(this, data, position))

        mMoreBtn.setOnClickListener(BottomOperateMoreListener(this, data))
    }

    // A count of 0 or less shows a string resource instead of "0". Larger counts are shortened by
    // CountFormatter.
    fun updateComment(count: Int) {
        if (count > 0) {
            mCommentCountTv.text = CountFormatter.format(context, count.toLong())
        } else {
            mCommentCountTv.text = resources.getString(R.string.ip)
        }
    }

    private fun handleLike() {
        // Returns while an animation is running, so repeated like events do not restart it.
        if (mLikeAnimView?.isAnimating == true) {
            return
        }

        // The stub's parent becomes null once it has been inflated, so this inflate runs at most
        // once per view.
        if (mLikeAnimStub.parent != null &&
            mLikeAnimView == null
        ) {
            mLikeAnimView = mLikeAnimStub.inflate() as LottieAnimationView
            mLikeAnimView?.apply {
                setAnimation("like/data.json")
                imageAssetsFolder = "like/images"
                // The animation plays at 1.6 times its normal rate.
                speed = 1.6f

                // Setting even a null click listener marks the view clickable, so the overlay
                // takes taps while it is visible.
                setOnClickListener(null)
                addAnimatorListener(LikeAnimatorListener(this@BottomOperateView))
            }
        }

        mLikeAnimView?.apply {
            visibility = View.VISIBLE
            scaleY = 1.3f
            scaleX = 1.3f
            playAnimation()
        }
    }

    private fun handleDisLike() {
    }

    private fun updateLikeState(isLike: Boolean, count: Int) {
        mLikeBtn.isSelected = isLike
        mLikeCountTv.isSelected = isLike
        // A liked post with a stored count of 0 or less still shows 1. For example, liked=true
        // with count=0 displays 1, while liked=false with count=0 displays the placeholder string.
        val newCount = if (isLike && count <= 0) 1 else count
        if (newCount > 0) {
            mLikeCountTv.text = CountFormatter.format(context, newCount.toLong())
        } else {
            mLikeCountTv.text = resources.getString(R.string.je)
        }
    }

    fun unbind() {
        PostLikeHelper.getInstance().removeListener(mData?.id, this)
    }

    override fun onExecuteLikeInterest(item: PostEntity?, action: PostLikeHelper.InterestAction?) {
        // Ignores events that arrive with nulls or before any post has been bound.
        if (mData == null || item == null || action == null) return
        when (action) {
            PostLikeHelper.InterestAction.CLICK_LIKE -> {
                if (mData?.id != item.id) {
                    return
                }
                handleLike()
                // The count and state change here only when offline. While online, this method
                // only plays the animation.
                if (!NetUtils.isConnected(AppContext.getContext())) {
                    var newCount = item.likeCount
                    // For example, a count of 5 that is not yet liked becomes 6. If the post is
                    // already liked, the count stays 5, so a repeated event does not count twice.
                    if (!item.liked) {
                        newCount += 1
                        item.likeCount = newCount
                    }
                    item.liked = true
                    updateLikeState(true, item.likeCount)
                }
            }

            PostLikeHelper.InterestAction.CANCEL_LIKE -> {
                if (mData?.id != item.id) {
                    return
                }
                handleDisLike()

                if (!NetUtils.isConnected(AppContext.getContext())) {
                    var newCount = item.likeCount
                    // For example, a liked count of 6 becomes 5. If the post is not liked, the
                    // count is left alone.
                    if (item.liked) {
                        newCount -= 1
                        item.likeCount = newCount
                    }
                    item.liked = false
                    updateLikeState(false, item.likeCount)
                }
            }
            else -> {}
        }
    }

    override fun onPostUpdate(item: PostEntity?) {
        // Ignores updates for other posts. On a match, it copies the count and liked flag into the
        // bound post before repainting.
        if (mData == null || mData?.id != item?.id) return
        mData!!.likeCount = item!!.likeCount
        mData!!.liked = item.liked
        updateLikeState(item.liked, item.likeCount)
    }
}
