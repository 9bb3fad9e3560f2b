/*
 * Starts a quick login, then reports a click stat. For "email" it opens the activity's email flow
 * with a null config. Otherwise it calls LoginManager.login with a config holding flag false and
 * the source, but no login type. Both branches report the stat.
 */
package com.talnero.profile.login

import android.view.View
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.component.login.config.LoginConfig
import funu.LoginManager
import funu.StatsReporter

internal class QuickAccountLoginClick(
    private val activity: NewLoginActivity,
    private val loginType: String?,
    private val source: String,
    private val extra: Pair<*, *>
) : Function1<View, Unit> {
    fun onQuickLoginClick(it: View) {
        if (loginType == "email") {
            activity.handleEmailLogin(null)
        } else {
            val configBuilder = LoginConfig.Builder()
            configBuilder.setFlag(false)
            configBuilder.setSource(source)
            LoginManager.login(activity, configBuilder.build())
        }

        val clickStatsBean = ClickStatsBean(activity).apply {
            pveCur = "$source/account/quick"
            portal = source
            // The cast is to a non-null String, so a null or non-String second value throws. That
            // happens after the login has started, and no stat is reported.
            addExtra("tag", this@QuickAccountLoginClick.extra.second as String)
        }
        StatsReporter.reportClick(clickStatsBean)

    }

    override fun invoke(p1: View) = onQuickLoginClick(p1)
}
