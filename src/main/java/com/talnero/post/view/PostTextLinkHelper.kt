/*
 * Fills a post's text view. Empty content hides the view. Otherwise, when the content contains the
 * reply-to user name, that name is wrapped in a grey clickable span routed to onLinkClick, and a
 * click on the whole view calls onTextClick.
 */
package com.talnero.post.view

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.talnero.post.bean.PostEntity
import com.talnero.setThrottledClickListener

class PostTextLinkHelper {
    companion object LinkHelperCompanion {
        fun bindText(textView: TextView, post: PostEntity, callback: LinkTextCallback?) {
            if (!TextUtils.isEmpty(post.content)) {
                textView.visibility = View.VISIBLE
                // Only the first occurrence of the name is linked, since indexOf finds the
                // earliest match.
                if (!TextUtils.isEmpty(post.replyToUserName) && post.content.contains(post.replyToUserName)) {
                    val ssb = SpannableStringBuilder()
                    ssb.append(post.content)
                    val span = LinkClickableSpan(callback)
                    // The span covers the user name plus one character on each side of it, where
                    // the content has such a character.
                    val nameIndex = post.content.indexOf(post.replyToUserName)
                    // A name at index 0 gets no leading character, because start clamps to 0.
                    val start = maxOf(nameIndex - 1, 0)
                    // Example: name "bob" at index 5 gives start 4 and end 5+3+1 = 9, spanning
                    // indices 4 to 8.
                    val end = minOf(nameIndex + post.replyToUserName.length + 1, post.content.length)
                    ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(ForegroundColorSpan(Color.parseColor("#757575")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // LinkMovementMethod is what lets the ClickableSpan receive taps.
                    textView.movementMethod = LinkMovementMethod.getInstance()
                    textView.text = ssb
                } else {
                    textView.text = post.content
                }
                // Set in both branches; the handler skips onTextClick while text is selected.
                textView.setThrottledClickListener(TextSelectionClickAction(textView, callback))
            } else {
                textView.visibility = View.GONE
            }
        }
    }

    interface LinkTextCallback {
        fun onTextClick()
        fun onLinkClick()
    }
}
