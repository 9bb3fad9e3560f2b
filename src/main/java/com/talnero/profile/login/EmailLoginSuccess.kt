/*
 * Callback for a successful email login: hides the loading indicator, returns RESULT_OK, reports
 * success to LoginManager with a source personal_new and method email config, and closes the
 * activity.
 */
package com.talnero.profile.login

import android.app.Activity
import com.talnero.component.login.config.LoginConfig
import funu.LoginManager

internal class EmailLoginSuccess(
    private val activity: EmailLoginActivity
) : Function1<LoginConfig?, Unit> {
    override fun invoke(it: LoginConfig?) = onLoginSuccess(it)

    fun onLoginSuccess(
        it: LoginConfig?
    ) {
        activity.loading?.dismissAllowingStateLoss()
        // The result must be set before finish() for the caller to receive it.
        activity.setResult(Activity.RESULT_OK)
        LoginManager.notifySuccess(
            LoginConfig.Builder().apply {
                setSource("personal_new")
                setLoginMethod("email")
            }.build()
        )
        activity.finish()
    }
}
