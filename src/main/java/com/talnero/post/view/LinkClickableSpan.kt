/*
 * Span for the reply-to name that forwards taps to the callback's onLinkClick and draws in the
 * paint's link color without an underline.
 */
package com.talnero.post.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkClickableSpan constructor(private val listener: PostTextLinkHelper.LinkTextCallback?) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener?.onLinkClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
