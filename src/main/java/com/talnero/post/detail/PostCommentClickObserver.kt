/*
 * Reacts to comment clicks sent as (view, post, int) triples. It collapses the fragment's app bar
 * and reports a "comment" content action for the post under /posts/content with the fragment's
 * portal.
 */
package com.talnero.post.detail

import android.view.View
import androidx.lifecycle.Observer
import com.talnero.post.PostStats as PostReporter
import com.talnero.post.bean.PostEntity
import funu.PveStatsBuilder as PVEBuilder

class PostCommentClickObserver(private val fragment: PostDetailFragment) :
    Observer<Triple<View, PostEntity, Int>> {
    override fun onChanged(pair: Triple<View, PostEntity, Int>) {
        if (pair != null) {
            fragment.appbarLayout?.setExpanded(false)
            PostReporter.reportContentAction(PVEBuilder.create("/posts").append("/content"),
                "0",
                pair.second,
                "comment",
                fragment.portal)
        }
    }
}
