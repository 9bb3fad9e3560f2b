/*
 * Shows a video's title, formatted view count and relative creation time, and hides each part that
 * has no data. bindData fills the views from a CommentUiState, takes the expand flag from it,
 * applies the height without animation and installs a click listener. updateHeight switches
 * between a 35dp collapsed height and wrap-content. Its animated path hands the old height to a
 * pre-draw listener. unbind clears the expand flag and the stored animator, so a reused view
 * starts collapsed.
 */
package com.talnero.minivideo.v2.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talnero.comment.TimeAgoFormatter
import com.talnero.core.lang.CountFormatter
import com.talnero.core.utils.ui.ClickUtils
import com.talnero.content.item.online.OnlineItemUtils
import com.talnero.minivideo.v2.data.CommentUiState
import funu.ContentExtra
import funu.DensityUtils2
import kotlin.jvm.internal.Ref
import video.watchit.R

class VideoInfoView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    internal val mEventVM by lazy(EventViewModelLazy(context))
    internal val mVideoTitle: TextView
    private val mWatchCnt: TextView
    private val mWatchIcon: View
    private val mDot: View
    private val mTimeTv: TextView
    internal val mExpandIcon: ImageView
    // This flag is read by updateHeight. It keeps its value across binds unless the state's
    // checked flag is non-null or unbind resets it.
    internal var mShouldExpand = false

    init {
        LayoutInflater.from(context).inflate(R.layout.nz, this, true)
        setPadding(DensityUtils2.dpToPx(12.0), DensityUtils2.dpToPx(10.0), DensityUtils2.dpToPx(12.0), 0)
        mVideoTitle = findViewById(R.id.oi)
        mWatchCnt = findViewById(R.id.oj)
        mWatchIcon = findViewById(R.id.a00)
        mDot = findViewById(R.id.p9)
        mTimeTv = findViewById(R.id.og)
        mExpandIcon = findViewById(R.id.t_)
    }

    fun bindData(itemData: CommentUiState) {
        // With no item the method returns before touching any view, so the views keep what the
        // previous bind showed.
        val item = itemData.getItem() ?: return

        //标题
        if (item.getTitle().isNullOrBlank()) {
            mVideoTitle.visibility = View.GONE
        } else {
            mVideoTitle.visibility = View.VISIBLE
            mVideoTitle.text = item.getTitle()
        }

        // 观看数量
        var watchCnd = ""
        if (item.getContentItem() is ContentExtra) {
            val extra = item.getContentItem() as ContentExtra
            // The content's data source is cast directly to OnlineVideoInfo. A negative view count
            // leaves watchCnd empty, which hides the icon and the count below.
            val videoInfo = extra.getDataSource() as OnlineItemUtils.OnlineVideoInfo
            if (videoInfo.getViewCount() >= 0) {
                watchCnd = CountFormatter.getViewCount(context, videoInfo.getViewCount())
            }
        }

        // The dot shows only when both a count and a creation time are shown. For example, a count
        // with createTime 0 hides the dot and the time.
        mDot.visibility = if (watchCnd.isNotBlank()  &&  item.getCreateTime() > 0L) View.VISIBLE else View.GONE
        if (watchCnd.isBlank()) {
            mWatchIcon.visibility = View.GONE
            mWatchCnt.visibility = View.GONE
        } else {
            mWatchIcon.visibility = View.VISIBLE
            mWatchCnt.visibility = View.VISIBLE
            mWatchCnt.text = watchCnd
        }

        // 时间
        if (item.getCreateTime() > 0) {
            mTimeTv.visibility = View.VISIBLE
            mTimeTv.text = TimeAgoFormatter.toRelativeTime(item.getCreateTime())
        } else {
            mTimeTv.visibility = View.GONE
        }

        // 展开收起
        if (itemData.checked != null) {
            mShouldExpand = itemData.checked!!
        }

        updateHeight(false)

        setOnClickListener(ItemClickListener(this, itemData))
    }

    fun unbind() {
        mShouldExpand = false
        mHeightAnim = null
    }

    internal var mHeightAnim: ValueAnimator? = null
    internal fun updateHeight(animate: Boolean) {
        if (animate) {
            // This is the height before the layout change, passed by reference to the pre-draw
            // listener as the animation start.
            val start = Ref.IntRef()
            start.element = height

            // Only the expanded branch changes maxLines, and neither branch sets the icon rotation
            // here.
            if (mShouldExpand) {
                mVideoTitle.maxLines = 2
                ClickUtils.setViewHeight(this, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                ClickUtils.setViewHeight(this, DensityUtils2.dpToPx(35.0))
            }

            val vto = viewTreeObserver
            val listener = ExpandPreDrawListener(this, start)
            vto.addOnPreDrawListener(listener)
        } else {
            // Collapsed means one title line at 35dp with the icon at 0 degrees. Expanded allows
            // two lines, wraps content and turns the icon 180 degrees.
            if (mShouldExpand) {
                mVideoTitle.maxLines = 2
                ClickUtils.setViewHeight(this, ViewGroup.LayoutParams.WRAP_CONTENT)
                mExpandIcon.rotation = 180F
            } else {
                mVideoTitle.maxLines = 1
                ClickUtils.setViewHeight(this, DensityUtils2.dpToPx(35.0))
                mExpandIcon.rotation = 0F
            }
        }
    }
}
