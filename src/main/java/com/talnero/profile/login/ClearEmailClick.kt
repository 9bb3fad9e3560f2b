/*
 * Click handler that empties the q1 EditText of its activity, then sends a click stats event with
 * the path /LoginEmail/Middle/Delete.
 */
package com.talnero.profile.login

import android.view.View
import android.widget.EditText
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import funu.StatsReporter
import video.watchit.R

internal class ClearEmailClick(
    private val activity: EmailLoginActivity
) : (View) -> Unit {
    override fun invoke(it: View) = onClick(it)

    fun onClick(it: View) {
        // Setting the text fires any TextWatcher attached to the field.
        activity.findViewById<EditText>(R.id.q1).setText("")
        val bean = ClickStatsBean(activity)
        bean.path = "/LoginEmail/Middle/Delete"
        StatsReporter.report(bean)
    }
}
