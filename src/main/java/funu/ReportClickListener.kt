/*
 * Closes the dialog, then reports its message to the action listener, if set.
 */
package funu

import android.view.View

internal class ReportClickListener(
    private val dialog: ActionDialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        dialog.onActionListener
            ?.onReport(dialog.msg)
    }
}
