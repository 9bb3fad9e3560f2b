/*
 * Opens a full-screen preview of a post's only image and reports the tap as an image click at
 * position 0. PostDetailView attaches it only when the post has exactly one image. The preview
 * gets a one-item list built from that image's large URL, which may be null.
 */
package com.talnero.post.detail.widget

import android.view.View
import com.bumptech.glide.RequestManager
import com.talnero.imageselector.bean.Image
import com.talnero.imageselector.ui.ImageSelectorPreviewActivity
import com.talnero.post.bean.PostEntity
import funu.StatsReporter

internal class SingleImageClickListener(
    private val view: PostDetailView,
    private val requestManager: RequestManager,
    private val entity: PostEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val imageList = mutableListOf(
            Image().also { img ->
                val list = entity.images ?: throw NullPointerException()
                img.path = list[0].large?.url
            }
        )
        // Index 0 matches the single entry in imageList.
        ImageSelectorPreviewActivity.startPreview(view.context, imageList, 0, true)
        // Reuses the host view's stats record so this tap is tagged the same way as grid image
        // taps.
        view.getContentBean("/posts/content/img", entity).run {
            putExtra("position", "0")
            StatsReporter.reportClick(this)
        }
    }
}
