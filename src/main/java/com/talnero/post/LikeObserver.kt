/*
 * Handles a like tap on a post card. It records the action for statistics, then passes the like
 * request to PostLikeHelper.
 */
package com.talnero.post

import android.view.View
import androidx.lifecycle.Observer
import com.talnero.like.PostLikeHelper
import com.talnero.post.bean.PostEntity
import funu.PveStatsBuilder

internal class LikeObserver(private val fragment: PostListFragment) :
    Observer<Pair<View, PostEntity>?> {

    override fun onChanged(t: Pair<View, PostEntity>?) {
        t ?: return
        val post = t.second
        // A selected view is reported as a dislike and an unselected one as a like. The same check
        // picks the action code below.
        val action = if (t.first.isSelected) "dislike" else "like"
        PostStats.reportContentAction(
            PveStatsBuilder.create("/author/posts"),
            null,
            post,
            action,
            fragment.portal
        )
        // action code: 7 when the like view is already selected, 6 otherwise
        PostLikeHelper.getInstance().like(
            fragment.context,
            fragment.portal,
            post,
            if (t.first.isSelected) 7 else 6,
            "",
            ""
        )
    }
}
