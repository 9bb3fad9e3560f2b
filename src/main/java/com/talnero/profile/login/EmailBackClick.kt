/*
 * Click handler that closes the email login activity without setting a result.
 */
package com.talnero.profile.login

import android.view.View

internal class EmailBackClick(
    private val activity: EmailLoginActivity
) : (View) -> Unit {
    override fun invoke(it: View) = onClick(it)

    fun onClick(it: View) {
        activity.finish()
    }
}
