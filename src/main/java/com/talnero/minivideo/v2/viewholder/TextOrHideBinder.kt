/*
 * Sets a TextView's text and makes it visible, or hides it as GONE when the text is null, empty or
 * whitespace.
 */
package com.talnero.minivideo.v2.viewholder

import android.view.View
import android.widget.TextView

internal object TextOrHideBinder : (TextView, String?) -> Unit {

    override fun invoke(textView: TextView, text: String?) {
        if (text.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = text
        }
    }

}
