/*
 * Passes a chosen reason string to the adapter's callback, doing nothing when it is null.
 */
package com.talnero.post.view

internal class ReasonSelectRelay(private val adapter: ReportBottomDialog.ReportReasonAdapter) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        adapter.mReasonSelectListener?.invoke(p1)
    }
}
