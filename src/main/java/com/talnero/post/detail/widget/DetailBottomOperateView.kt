/*
 * A bottom action bar for the post detail screen that adds 12dp of space at both ends of the
 * inherited layout.
 */
package com.talnero.post.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talnero.post.view.BottomOperateView
import funu.DensityUtils2
import video.watchit.R

internal class DetailBottomOperateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BottomOperateView(context, attrs, defStyleAttr) {
    init {
        // The cast needs these children to sit directly in a ConstraintLayout; the margins are set
        // during init, before the first layout pass.
        findViewById<View>(R.id.a7a).run {
            (layoutParams as ConstraintLayout.LayoutParams).marginStart = DensityUtils2.dpToPx(12.0)
        }
        findViewById<View>(R.id.a27).run {
            (layoutParams as ConstraintLayout.LayoutParams).marginEnd = DensityUtils2.dpToPx(12.0)
        }
    }
}
