package com.talnero.profile.formal

import android.view.View
import funu.SingleArgFunction

/**
 * Click handler that closes the background settings screen, whichever view was tapped.
 */
internal class FinishActivityClick(private val activity: AuthorBackSetActivity) :
    SingleArgFunction<View, Unit> {
    override operator fun invoke(it: View) {
        activity.finish()
    }
}
