package com.renvelix.main.navi

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import funu.DensityUtils2
import video.watchit.R

/**
 * Bottom-navigation tab with a title, an icon and an unread-count badge.
 */
class NaviTabNumIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mTitleTv: TextView
    private val mIconIv: ImageView
    private val mBadge: TextView

    private var mUnreadCount = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.ou, this, true)

        // 统一设置底部导航栏的大小
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelOffset(R.dimen.zf), 1F)
        layoutParams.gravity = Gravity.CENTER
        // Full width with weight 1 lets tabs share a horizontal LinearLayout parent equally. The
        // height comes from the shared tab dimension.
        this.layoutParams = layoutParams

        mTitleTv = findViewById(R.id.awr)
        mIconIv = findViewById(R.id.a01)
        mBadge = findViewById(R.id.ec)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Re-applies the stored count, so a count set via updateUnreadCount shows up on the next
        // selection change.
        showBadge(mUnreadCount)
        if (selected) {
            mTitleTv.setTextColor(ContextCompat.getColor(context, R.color.mx))
        } else {
            mTitleTv.setTextColor(ContextCompat.getColor(context, R.color.my))
        }
    }

    fun setTitleAndIcon(title: String, iconResId: Int) {
        mTitleTv.text = title
        mIconIv.setImageResource(iconResId)
    }

    /**
     * Zero or negative hides the badge. 1–9 uses 13dp, 10–99 uses 18dp, and 100 or more shows
     * "99+" at 23dp.
     */
    fun showBadge(num: Int) {
        mUnreadCount = num
        if (num > 0) {
            mBadge.visibility = VISIBLE

            val params = mBadge.layoutParams
            if (num < 10) {
                mBadge.text = num.toString()
                params.width = DensityUtils2.dpToPx(13.0)
            } else if (num < 100) {
                mBadge.text = num.toString()
                params.width = DensityUtils2.dpToPx(18.0)
            } else {
                mBadge.text = "99+"
                params.width = DensityUtils2.dpToPx(23.0)
            }

            mBadge.layoutParams = params
        } else {
            mBadge.visibility = GONE
        }
    }

    /**
     * Only stores the count; the badge is not redrawn until showBadge or setSelected runs.
     */
    fun updateUnreadCount(count: Int) {
        mUnreadCount = count
    }
}
