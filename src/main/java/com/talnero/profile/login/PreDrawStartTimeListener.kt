package com.talnero.profile.login

import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver

/**
 * On the page's first draw, starts the time that statsPopupClick reports from there, and
 * removes itself.
 */
internal class PreDrawStartTimeListener(
    private val activity: NewLoginActivity,
    private val view: View
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        activity.startTime = SystemClock.elapsedRealtime()
        return true
    }
}
