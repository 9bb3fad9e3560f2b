/*
 * A FrameLayout showing one comment: avatar, author name, text, and a like button with its count.
 * bindData fills it from a Comment2, or hides the view when given null. toggleLike flips the like
 * locally: it adjusts the entity's count and liked flag and plays a Lottie animation when liking,
 * but refuses while that animation is still running. The like layout's selected state is what
 * toggleLike treats as the current like status.
 */
package com.talnero.minivideo.v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestManager
import com.talnero.core.lang.CountFormatter
import com.talnero.core.utils.ui.ToastUtils
import funu.Comment2
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import video.watchit.R

class VideoCommentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation must come before the findViewById initializers below, which run in declaration
     * order.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.video_comment_view, this, true)
    }

    private val mAvatarIv = findViewById<ImageView>(R.id.comment_avatar)
    private val mAuthorName = findViewById<TextView>(R.id.comment_author)
    private val mContentText = findViewById<TextView>(R.id.comment_content)
    @JvmField
    val mLikeIcon = findViewById<ImageView>(R.id.comment_like)
    private val mLikeCountText = findViewById<TextView>(R.id.comment_like_count)
    private val mLikeLayout = findViewById<View>(R.id.comment_like_layout)
    @JvmField
    val mLikeAnimView = findViewById<LottieAnimationView>(R.id.comment_like_anim_view)

    /**
     * Time, creator tag and reply views are hidden for good; nothing here shows them again.
     */
    init {
        mLikeAnimView.setAnimation("comment_like/data.json")
        mLikeAnimView.setImageAssetsFolder("comment_like/images")
        mLikeAnimView.addAnimatorListener(VideoCommentAnimatorListener(this))
        findViewById<View>(R.id.comment_time).visibility = View.GONE
        findViewById<View>(R.id.comment_creator_tag).visibility = View.GONE
        findViewById<View>(R.id.comment_reply).visibility = View.GONE
    }

    fun setContentMaxLines(maxLines: Int) {
        mContentText.maxLines = maxLines
    }

    /**
     * Taps on the like area, name and avatar all reach one listener, which has to tell them apart
     * by view. Calling the other overload afterward replaces the like area's listener.
     */
    fun setOnClickLikeListener(listener: OnClickListener) {
        mLikeLayout.setOnClickListener(listener)
        mAuthorName.setOnClickListener(listener)
        mAvatarIv.setOnClickListener(listener)
    }

    /** A tap on the comment's like: liking it, or taking the like back. */
    interface OnClickLikeListener {
        fun onLike()

        fun onDisLike()
    }

    /** The like taps go to listener, as a like or its undoing by the button's state. */
    fun setOnClickLikeListener(listener: OnClickLikeListener) {
        mLikeLayout.setOnClickListener(LikeTapListener(mLikeLayout, listener))
    }

    fun bindData(requestManager: RequestManager, entity: Comment2?) {
        if (entity == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        requestManager.load(entity.author?.avatarUrl)
                .placeholder(R.drawable.default_avatar)
                .transform(CircleCrop())
                .into(mAvatarIv)

        mAuthorName.text = entity.author?.name
        mContentText.text = entity.content
        updateLikeState(entity.liked, entity.likeCount)
    }

    /**
     * The current status comes from isSelected, not entity.liked. Liking from likeCount 0 shows
     * the first-like tip and raises the count to 1. Unliking decrements without clamping the
     * stored count; updateLikeState clamps only what is displayed.
     */
    fun toggleLike(entity: Comment2) {
        if (mLikeAnimView.isAnimating) {
            ToastUtils.show(R.string.like_in_progress, 0)
            return
        }
        val like = mLikeLayout.isSelected
        if (like) {
            entity.likeCount = entity.likeCount - 1
            updateLikeState(false, entity.likeCount)
        } else {
            if (entity.likeCount == 0) {
                ToastUtils.show(R.string.first_like_tip, 0)
            }
            entity.likeCount = entity.likeCount + 1

            updateLikeCount(entity.likeCount)

            mLikeAnimView.visibility = View.VISIBLE
            mLikeIcon.visibility = View.INVISIBLE
            mLikeAnimView.playAnimation()
            mLikeLayout.isSelected = true
        }
        entity.liked = !like
    }

    /**
     * Clamps only the display: liked with 0 shows 1, and not liked with -2 shows 0, which hides
     * the count.
     */
    private fun updateLikeState(liked: Boolean, likeCount: Int) {
        var count = likeCount
        if (liked && count <= 0) {
            count = 1
        } else if (!liked && count < 0) {
            count = 0
        }
        mLikeLayout.isSelected = liked
        updateLikeCount(count)
    }

    /**
     * INVISIBLE rather than GONE keeps the text's space, so the like icon doesn't move when the
     * count reaches or leaves 0.
     */
    private fun updateLikeCount(count: Int) {
        if (count == 0) {
            mLikeCountText.visibility = View.INVISIBLE
        } else {
            mLikeCountText.visibility = View.VISIBLE
            mLikeCountText.text = CountFormatter.format(context, count.toLong())
        }
    }
}
