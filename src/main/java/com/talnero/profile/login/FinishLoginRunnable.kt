package com.talnero.profile.login

/**
 * Closes the login page on the UI thread once the login is over.
 */
internal class FinishLoginRunnable(private val activity: NewLoginActivity) : Runnable {
    override fun run() {
        activity.finish()
    }
}
