/*
 * OK click for the register guide dialog: records the /ok stat before dismissing the dialog.
 */
package com.talnero.profile.login

import android.view.View

internal class EmailGuideOkClick(
    private val dialog: EmailRegisterGuideDialog
) : (View) -> Unit {
    override fun invoke(it: View) = onClick(it)

    fun onClick(v: View) {
        dialog.statsClick("/ok")
        dialog.dismiss()
    }
}
