/*
 * Finds the comment box in the manual post holder's item view and gives it the holder's portal
 * before returning it.
 */
package com.renvelix.main.home.subs.feed

import com.renvelix.main.home.subs.feed.widgets.PostBottomCommentBox
import video.watchit.R

class ManualPostCommentBoxProvider(private val holder: SubsManualPostImageTextHolder) :
    () -> PostBottomCommentBox {
    override fun invoke(): PostBottomCommentBox {
        val commentBox = holder.itemView.findViewById<PostBottomCommentBox>(R.id.l4)
        // Runs on every invoke, so the box gets whatever portal value the holder has at call time.
        commentBox.setPveCur(holder.portal)
        return commentBox
    }
}
