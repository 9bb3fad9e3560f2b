/*
 * A FollowStatusView that sizes its own width from its item's follow state: R.dimen.mk when
 * followed and R.dimen.lz when not. Incoming FollowableItem data changes the item's follow flag
 * only when the ids match, and both update paths then redraw and resize the view.
 */
package com.talnero.minivideo.v2.widget

import android.content.Context
import android.util.AttributeSet

import com.talnero.entity.item.FollowableItem
import com.talnero.follow.ui.view.FollowStatusView

import video.watchit.R

class DetailFollowStatusView2 : FollowStatusView {
    /**
     * Passes null attributes and a zero default style to the parent.
     */
    constructor(context: Context) : super(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * This goes through the overriding updateView below, so the width is reset as well. A null
     * argument matches only when item.id is also null, and in that case it sets the flag to false.
     */
    fun updateFollowData(b1: FollowableItem?) {
        if (item.id == b1?.id) {
            item.setIsFollowed(b1?.isFollowed() ?: false)
        }
        updateView()
    }

    fun refreshFollowData(b1: FollowableItem?) {
        if (item.id == b1?.id) {
            item.setIsFollowed(b1?.isFollowed() ?: false)
        }
        // This calls the parent redraw directly, skipping this class's override, and then applies
        // the same width choice itself.
        super.updateView()

        val layoutParams = getLayoutParams()
        if (item.isFollowed()) {
            layoutParams?.width = resources.getDimensionPixelSize(R.dimen.mk)
            setLayoutParams(layoutParams)
        } else {
            layoutParams?.width = resources.getDimensionPixelSize(R.dimen.lz)
            setLayoutParams(layoutParams)
        }

    }

    override fun updateView() {
        super.updateView()

        val layoutParams = getLayoutParams()
        // A null item falls into the else branch and gets the R.dimen.lz width.
        if (item != null && item.isFollowed()) {
            layoutParams?.width = resources.getDimensionPixelSize(R.dimen.mk)
            setLayoutParams(layoutParams)
        } else {
            layoutParams?.width = resources.getDimensionPixelSize(R.dimen.lz)
            setLayoutParams(layoutParams)
        }
    }

}
