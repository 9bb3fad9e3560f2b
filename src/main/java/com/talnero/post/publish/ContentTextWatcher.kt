/*
 * Keeps the character counter and the send button in step with the post text after each edit. The
 * send button is enabled when the text is non-blank or any image is selected.
 */
package com.talnero.post.publish

import android.text.Editable
import android.text.TextWatcher

class ContentTextWatcher(private val activity: EditPostActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // The counter is rewritten on every change as current length over 500; nothing here stops
        // input beyond 500.
        activity.mContentCountTv?.setText("${activity.mContentTv?.getText()?.length}/500")
        // Sending is allowed once there is text or at least one image
        activity.rightButton.isEnabled = activity.mContentTv?.getText().isNullOrBlank().not() ||
            activity.mImageSelectView?.getSelectedImage().isNullOrEmpty().not()
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
