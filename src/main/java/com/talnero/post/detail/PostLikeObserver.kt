/*
 * Turns a like-button event, sent as a (view, post) pair, into a content-action report and a
 * PostLikeHelper like call for the post, using the fragment's context and portal.
 */
package com.talnero.post.detail

import android.view.View
import androidx.lifecycle.Observer
import com.talnero.like.PostLikeHelper
import com.talnero.post.PostStats as PostReporter
import com.talnero.post.bean.PostEntity
import funu.PveStatsBuilder as PVEBuilder

class PostLikeObserver(private val fragment: PostDetailFragment): Observer<Pair<View, PostEntity>> {
    override fun onChanged(viewPostEntityPair: Pair<View, PostEntity>) {
        if (viewPostEntityPair != null) {
            val postEntity = viewPostEntityPair.second
            // The view's selected state picks both values: a selected view reports "dislike" and
            // passes 7 to the helper, while an unselected one reports "like" and passes 6.
            PostReporter.reportContentAction(PVEBuilder.create("/posts").append("/content"), "0",
                postEntity, if (viewPostEntityPair.first.isSelected) "dislike" else "like",
                fragment.portal)

            PostLikeHelper.getInstance().like(fragment.context, fragment.portal, postEntity,
                if (viewPostEntityPair.first.isSelected) 7 else 6, "", "")
        }
    }
}
