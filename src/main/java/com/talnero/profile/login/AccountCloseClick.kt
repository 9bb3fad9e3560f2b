/*
 * Records a close click for the account screen, with the source as both page path and portal and
 * the pair's second value as the tag, then finishes the activity.
 */
package com.talnero.profile.login

import android.view.View
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import funu.StatsReporter

internal class AccountCloseClick(
    private val activity: NewLoginActivity,
    private val source: String,
    private val extra: Pair<*, *>?
) : Function1<View, Unit> {
    fun onCloseClick(it: View) {
        val clickStatsBean = ClickStatsBean(activity).apply {
            pveCur = "$source/account/close"
            portal = source
            // A null pair gives a null tag, but a non-null second value that is not a String
            // throws ClassCastException before anything is reported.
            addExtra("tag", this@AccountCloseClick.extra?.second as String?)
        }
        StatsReporter.reportClick(clickStatsBean)
        activity.finish()
    }

    override fun invoke(p1: View) = onCloseClick(p1)
}
