/*
 * Handles a tap on the comment input by calling the presenter's updateInput with false. It then
 * reports a reply click on /posts/comment/input, but only when both the post and a context exist.
 */
package com.talnero.post.detail

import android.view.View
import funu.StatsReporter

/**
 * Opens the comment input and reports the click.
 */
internal class CommentInputClickListener(private val fragment: PostDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter?.updateInput(false)

        if (fragment.postEntity != null) {
            val context = fragment.context
            if (context != null) {
                val baseStats = PostStats.createBaseStats(context, fragment.portal, "/posts/comment/input", fragment.postEntity!!)
                baseStats.action = "reply"
                StatsReporter.reportClick(baseStats)
            }
        }
    }
}
