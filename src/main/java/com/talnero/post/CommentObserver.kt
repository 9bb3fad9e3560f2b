/*
 * Handles a comment tap on a post card. It records a comment action for the card, then opens the
 * post's detail screen through the fragment.
 */
package com.talnero.post

import android.view.View
import androidx.lifecycle.Observer
import com.talnero.post.bean.PostEntity
import funu.PveStatsBuilder

internal class CommentObserver(private val fragment: PostListFragment) :
    Observer<Triple<View, PostEntity, Int>?> {

    override fun onChanged(t: Triple<View, PostEntity, Int>?) {
        // A null emission is ignored, so nothing is reported and no screen opens.
        t ?: return
        val post = t.second
        PostStats.reportContentAction(
            PveStatsBuilder.create("/author/posts"),
            fragment.getRealPosition(t.third).toString(),
            post,
            "comment",
            fragment.portal
        )

        // The last flag is true only when the post has no comments yet (commentCount 0).
        fragment.turnToPostDetail(
            post,
            post.item,
            "/author/posts/content/comment",
            true,
            post.commentCount == 0
        )
    }
}
