/*
 * Handles a tap on the Google login button by reporting a /GoogleLogin click and then launching
 * the login screen with Google as the login type.
 */
package com.renvelix.main.pc.navigation

import android.content.Context
import android.view.View
import com.talnero.component.login.config.LoginConfig
import funu.NavigationManager
import funu.StatsReporter
import funu.PveStatsBuilder

internal class GoogleLoginClick(
    private val view: View,
    private val routeBuilder: PveStatsBuilder,
    private val loginConfigBuilder: LoginConfig.Builder,
    private val headerView: NavigationHeaderView,
    private val context: Context
) : Function1<View?, Unit> {
    override fun invoke(t: View?) {
        // A clone is extended here, leaving the builder shared with the other login handlers
        // unchanged by this click.
        val refer = routeBuilder.clone().apply {
            addPath("/GoogleLogin")
        }.build()
        mutableMapOf<String, String>().apply {
            put("portal", "personal")
            put("mode", "login")
            put("duration", "x")
            StatsReporter.report(refer, null, "/GoogleLogin", this)
        }
        // Set each time because the same builder serves the Facebook and phone buttons.
        loginConfigBuilder.setLoginType("google")
        val request = NavigationManager.getInstance().build("/login/activity/login")
        request.putParcelable("login_config", loginConfigBuilder.build())
        request.launch(context)

    }

}
