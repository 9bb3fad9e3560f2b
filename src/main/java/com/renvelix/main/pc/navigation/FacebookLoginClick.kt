/*
 * Handles a tap on the Facebook login button: it reports a click event under a /FacebookLogin
 * route, then opens the login screen with the shared config set to Facebook login.
 */
package com.renvelix.main.pc.navigation

import android.content.Context
import android.view.View
import com.talnero.component.login.config.LoginConfig
import funu.NavigationManager
import funu.StatsReporter
import funu.PveStatsBuilder

internal class FacebookLoginClick(
    private val view: View,
    private val routeBuilder: PveStatsBuilder,
    private val loginConfigBuilder: LoginConfig.Builder,
    private val headerView: NavigationHeaderView,
    private val context: Context
) : Function1<View?, Unit> {
    override fun invoke(t: View?) {
        // The path goes onto a clone because routeBuilder is the one instance that
        // NavigationHeaderView also hands to the Google and phone handlers.
        val refer = routeBuilder.clone().apply {
            addPath("/FacebookLogin")
        }.build()
        mutableMapOf<String, String>().apply {
            put("portal", "personal")
            put("mode", "login")
            put("duration", "x")
            StatsReporter.report(
                refer,
                null,
                "/FacebookLogin",
                this
            )
        }
        // loginConfigBuilder is shared with the other handlers, so the type is set on every click
        // just before build.
        loginConfigBuilder.setLoginType("facebook")
        val request = NavigationManager.getInstance().build("/login/activity/login")
        request.putParcelable("login_config", loginConfigBuilder.build())
        request.launch(context)
    }

}
