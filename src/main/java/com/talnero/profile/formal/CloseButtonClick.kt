package com.talnero.profile.formal

import android.view.View
import funu.SingleArgFunction

/**
 * Click handler for the close button; closes the profile page.
 */
internal class CloseButtonClick(private val fragment: AuthorProfileFragment) :
    SingleArgFunction<View, Unit> {
    override operator fun invoke(it: View) = fragment.closePage()
}
