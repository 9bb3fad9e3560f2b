package com.talnero.post.detail.widget

import android.view.View
import com.talnero.entity.item.SZItem
import com.talnero.post.bean.PostEntity
import funu.StatsReporter

/**
 * The author of the video the post is about: opens that author's page, reported as the post's
 * related author.
 */
internal class RelatedAuthorClickListener(
    private val view: PostDetailView,
    private val item: SZItem,
    private val entity: PostEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val authorId = item.subscriptionAccount?.id ?: return
        StatsReporter.reportClick(view.getContentBean("/posts/relation/author", entity))
        view.detailCallback?.onUserClick(authorId)
    }
}
