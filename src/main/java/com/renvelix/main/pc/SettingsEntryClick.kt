/*
 * Handles clicks on the settings entry. It opens the user settings route with isOpenAuthor set to
 * true, then reports two analytics events and a "setting" action.
 */
package com.renvelix.main.pc

import android.view.View
import com.talnero.core.stats.StatsReporter
import com.talnero.stats.CommonStats
import funu.NavigationManager

internal class SettingsEntryClick(private val fragment: MainPersonCenterFragment) :
    Function1<View, Unit> {
    fun onSettingsClick(view: View?) {
        // Inside apply, putBoolean runs before launch, so the flag is already in the request when
        // the screen opens.
        NavigationManager.getInstance().build("/setting/activity/usersetting").apply {
            putBoolean("isOpenAuthor", true)
            launch(fragment.context)
        }

        val context = fragment.context
        StatsReporter.onEvent(context, "UF_MELaunchSetting")
        StatsReporter.onEventWithValue(context, "UF_LaunchSettingFrom", "from_me")
        CommonStats.reportAction("setting")
    }

    override fun invoke(p1: View) {
        onSettingsClick(p1)
    }
}
