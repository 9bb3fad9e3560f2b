/*
 * Cancel click for the register guide dialog: records the /cancel stat, then dismisses the dialog.
 */
package com.talnero.profile.login

import android.view.View

internal class EmailGuideCancelClick(
    private val dialog: EmailRegisterGuideDialog
) : (View) -> Unit {
    override fun invoke(it: View) = onClick(it)

    fun onClick(v: View) {
        dialog.statsClick("/cancel")
        dialog.dismiss()
    }
}
