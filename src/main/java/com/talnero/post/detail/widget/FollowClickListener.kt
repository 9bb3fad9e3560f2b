package com.talnero.post.detail.widget

import com.talnero.follow.ui.view.FollowStatusView
import com.talnero.post.bean.PostEntity

/**
 * The post author's follow button: the detail page follows or unfollows the author.
 */
internal class FollowClickListener(
    private val view: PostDetailView,
    private val entity: PostEntity
) : FollowStatusView.FollowClickListener {
    override fun onFollowClick() {
        val author = entity.author ?: return
        view.detailCallback?.onFollowClick(author)
    }
}
