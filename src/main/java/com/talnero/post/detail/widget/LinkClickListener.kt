package com.talnero.post.detail.widget

import com.talnero.post.bean.PostEntity
import com.talnero.post.view.PostTextLinkHelper
import funu.StatsReporter

/**
 * The post's text: a tap on the text is reported, a tap on its link opens the linked video.
 */
internal class LinkClickListener(
    private val view: PostDetailView,
    private val entity: PostEntity
) : PostTextLinkHelper.LinkTextCallback {
    override fun onTextClick() {
        StatsReporter.reportClick(view.getContentBean("/posts/content/text", entity))
    }

    override fun onLinkClick() {
        view.detailCallback?.onVideoClick(entity)
    }
}
