/*
 * Closes the dialog, then passes its message to any action listener's onDelete.
 */
package funu

import android.view.View

internal class DeleteClickListener(
    private val dialog: ActionDialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        dialog.onActionListener
            ?.onDelete(dialog.msg)
    }
}
