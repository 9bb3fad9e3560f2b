/*
 * On tap, calls onTextClick only when the TextView reports no selection, meaning start and end are
 * both -1; otherwise the tap is ignored.
 */
package com.talnero.post.view

import android.view.View
import android.widget.TextView

internal class TextSelectionClickAction(
    private val textView: TextView,
    private val listener: PostTextLinkHelper.LinkTextCallback?,
) : Function1<View?, Unit> {

    fun onClick(it: View) {
        if (textView.selectionStart == -1 && textView.selectionEnd == -1) {
            listener?.onTextClick()
        }
    }

    override fun invoke(p1: View?) {
        onClick(p1!!)
    }
}
