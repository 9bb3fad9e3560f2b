/*
 * Forwards a chosen reason string to the dialog's reason listener, if set.
 */
package com.talnero.post.view

internal class ReasonSelectBridge(private val dialog: ReportBottomDialog) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        dialog.mReasonSelectListener?.onReasonSelected(p1)
    }
}
