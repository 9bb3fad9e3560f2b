/*
 * Builds a hidden CommentLayout for the fragment, with stats rooted at its PVE page, and registers
 * the fragment as its state-change listener.
 */
package com.talnero.minivideo.v2.ui

import android.view.View
import com.talnero.comment.CommentLayout
import funu.ClickAction
import funu.PveStatsBuilder

class VideoInfoCommentLayoutProvider(private val fragment: VideoInfoFragment) : ClickAction<CommentLayout> {
    override fun invoke(): CommentLayout {
        val layout = CommentLayout(fragment.context, fragment.mPortal, PveStatsBuilder.create(fragment.getPVEPage()), fragment)
        layout.visibility = View.GONE
        layout.setOnStateChangeListener(fragment)
        return layout
    }
}
