/*
 * Handles a tap on a post's image by opening a one-image preview. onClick treats the bound card as
 * a PostEntity and wraps the large URL of its first image in an Image. It records two tracking
 * events, then starts ImageSelectorPreviewActivity with that one-element list.
 */
package com.talnero.post.vh

import android.view.View
import com.talnero.entity.card.SZCard
import com.talnero.imageselector.bean.Image
import com.talnero.imageselector.ui.ImageSelectorPreviewActivity
import com.talnero.post.PostSettingsHelper
import com.talnero.post.bean.PostEntity

internal class ImagePreviewClickListener(private val postItemViewHolder: PostImageItemViewHolder, private val item: SZCard) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Precondition: the card must be a PostEntity, or the cast throws a ClassCastException.
        item as PostEntity
        val test = Image().apply {
            // Also requires a non-null images list with at least one entry, or this line throws.
            path = item.images!![0].large?.url
        }
        val message = mutableListOf(test)
        // This event uses fixed values: position "0" and imgNum "1".
        PostSettingsHelper.tracker.trackPostEvent(
                postItemViewHolder.context,
                false,
                "/author/posts/posts_img",
                item.id,
                item.sourceType,
                item.postType,
                subscribeId = null, connectId = null,
                itemType = "posts",
                position = "0",
                imgNum = "1")
        // This event reports the post's real list position and the post's full image count.
        PostSettingsHelper.tracker.trackPostEventWithHint(
                postItemViewHolder.context,
                false,
                "/author/posts/${postItemViewHolder.getRealPosition(postItemViewHolder.adapterPosition)}",
                item.id,
                item.sourceType,
                item.postType,
                subscribeId = null, connectId = null,
                itemType = "posts",
                position = postItemViewHolder.getRealPosition(postItemViewHolder.adapterPosition).toString(),
                imgNum = item.images?.size.toString(),
                hint = "img"
        )
        // The preview opens at index 0 of the one-element list.
        ImageSelectorPreviewActivity.startPreview(postItemViewHolder.context, message, 0, true)
    }
}
