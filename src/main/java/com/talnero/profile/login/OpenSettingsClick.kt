/*
 * Opens the user settings route from the login activity when the view is clicked.
 */
package com.talnero.profile.login

import android.content.ActivityNotFoundException
import android.view.View
import funu.NavigationManager

internal class OpenSettingsClick(
    private val activity: NewLoginActivity
) : Function1<View, Unit> {
    fun onSettingsClick(it: View) {
        try {
            NavigationManager.getInstance().build("/setting/activity/usersetting").launch(activity)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun invoke(p1: View) = onSettingsClick(p1)
}
