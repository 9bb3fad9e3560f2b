/*
 * Click handler that only closes the given action dialog.
 */
package funu

import android.view.View

internal class DismissClickListener(
    private val dialog: ActionDialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
