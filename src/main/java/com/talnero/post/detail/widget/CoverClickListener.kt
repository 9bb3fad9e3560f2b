package com.talnero.post.detail.widget

import android.view.View
import com.talnero.post.bean.PostEntity

/**
 * The cover (and title, RelatedVideoNameClickListener) of the video the post is about: opens that video.
 */
internal class CoverClickListener(
    private val view: PostDetailView,
    private val entity: PostEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.detailCallback?.onVideoClick(entity)
    }
}
