/*
 * Handles a tap on a login option. It builds a LoginConfig with flag false, the source and the
 * login type, and marks phone logins on the activity. An "email" type hands the config to the
 * activity's email flow. Every other type reports a popup click and launches the login route,
 * passing the config as a parcelable.
 */
package com.talnero.profile.login

import android.view.View
import com.talnero.component.login.config.LoginConfig
import funu.NavigationManager

internal class LoginOptionClick(
    private val loginType: String?,
    private val activity: NewLoginActivity,
    private val source: String
) : Function1<View, Unit> {
    fun onLoginClick(view: View) {
        val configBuilder = LoginConfig.Builder()
        configBuilder.setFlag(false)
        configBuilder.setSource(source)
        configBuilder.setLoginType(loginType)

        if (loginType =="phone") {
            activity.isPhoneLogin = true
        }

        // The literal is compared first, so a null loginType counts as not email and goes through
        // the login route.
        if ("email" == loginType) {
            activity.handleEmailLogin(configBuilder.build())
        } else {
            activity.statsPopupClick(loginType)
            val replace = NavigationManager.getInstance().build("/login/activity/login")
            replace.putParcelable("login_config", configBuilder.build())
            replace.launch(activity)
        }
    }

    override fun invoke(p1: View) = onLoginClick(p1)
}
