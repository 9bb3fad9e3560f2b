/*
 * Enables the send button when images are selected or the text is non-blank, the image-side twin
 * of ContentTextWatcher.
 */
package com.talnero.post.publish

import com.talnero.imageselector.bean.Image
import com.talnero.imageselector.common.SelectImageListener

internal class ImageSelectCallback(private val activity: EditPostActivity) : SelectImageListener {
    override fun onSelectChanged(selectedImage: List<Image>?) {
        activity.rightButton.isEnabled = selectedImage.isNullOrEmpty().not() ||
            activity.mContentTv?.getText().isNullOrBlank().not()
    }
}
