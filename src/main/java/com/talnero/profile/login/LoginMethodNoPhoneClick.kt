/*
 * Routes clicks the same way as LoginMethodClick2 but never sets isPhoneLogin: email goes to
 * handleEmailLogin, and any other method is logged with statsPopupClick and opens
 * /login/activity/login.
 */
package com.talnero.profile.login

import android.view.View
import com.talnero.component.login.config.LoginConfig
import funu.NavigationManager

internal class LoginMethodNoPhoneClick(
    private val method: String,
    private val activity: NewLoginActivity,
    private val source:String?
) : (View) -> Unit {
    override fun invoke(it: View) = onClick(it)

    fun onClick(it: View) {
        val loginConfig =
                LoginConfig.Builder().apply {
                    setShowGuide(false)
                    setSource(this@LoginMethodNoPhoneClick.source)
                    setLoginMethod(this@LoginMethodNoPhoneClick.method)
                }.build()
        // The comparison is exact and case-sensitive, so only the lower-case string email takes
        // the in-activity path.
        if (method == "email") {
            activity.handleEmailLogin(loginConfig)
        } else {
            activity.statsPopupClick(method)
            NavigationManager.getInstance()
                .build("/login/activity/login")
                .putParcelable("login_config", loginConfig)
                .launch(activity)
        }
    }
}
