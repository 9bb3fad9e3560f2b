/*
 * Button click that runs the activity's loginAction, which the keyboard Go action also calls.
 */
package com.talnero.profile.login

import android.view.View

internal class LoginButtonClick(
    private val activity: EmailLoginActivity
) : (View) -> Unit {
    override fun invoke(it: View) = onClick(it)

    fun onClick(it: View) {
        activity.loginAction()
    }
}
