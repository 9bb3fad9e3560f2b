/*
 * Click handler for a login method button: builds a LoginConfig with the guide turned off and the
 * given source and method, flags phone logins on the activity, sends email to handleEmailLogin,
 * and opens the login route for any other method.
 */
package com.talnero.profile.login

import android.view.View
import com.talnero.component.login.config.LoginConfig
import funu.NavigationManager

internal class LoginMethodClick2(
    private val method: String,
    private val activity: NewLoginActivity,
    private val source:String?
) : (View) -> Unit {
    override fun invoke(it: View) = onClick(it)

    fun onClick(it: View) {
        val loginConfig = LoginConfig.Builder().apply {
            setShowGuide(false)
            setSource(this@LoginMethodClick2.source)
            setLoginMethod(this@LoginMethodClick2.method)
        }.build()
        if (method == "phone") {
            activity.isPhoneLogin = true
        }
        if (method == "email") {
            activity.handleEmailLogin(loginConfig)
        } else {
            activity.statsPopupClick(method)
            // The config is passed under login_config, the key that LoginConfigProvider reads
            // back.
            NavigationManager.getInstance()
                .build("/login/activity/login")
                .putParcelable("login_config", loginConfig)
                .launch(activity)
        }
    }
}
