/*
 * Callback for a failed email login: hides the activity's loading indicator if one is set, then
 * reports the failure to LoginManager with a config built for source personal_new and method
 * email.
 */
package com.talnero.profile.login

import com.talnero.component.login.config.LoginConfig
import funu.LoginManager

internal class EmailLoginFailure(
    private val activity: EmailLoginActivity
) : Function1<LoginConfig?, Unit> {
    override fun invoke(it: LoginConfig?) = onLoginFailure(it)

    fun onLoginFailure(
        it: LoginConfig?
    ) {
        activity.loading?.dismissAllowingStateLoss()
        // Unlike EmailLoginSuccess, this does not finish the activity.
        LoginManager.notifyFailure(
            LoginConfig.Builder().apply {
                setSource("personal_new")
                setLoginMethod("email")
            }.build()
        )
    }
}
