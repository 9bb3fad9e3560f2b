/*
 * Navigation click handler that closes the profile page through fragment.closePage.
 */
package com.talnero.profile.formal

import android.view.View

internal class NavCloseClick(private val fragment: AuthorProfileFragment) :
    Function1<View, Unit> {
    override operator fun invoke(it: View) = fragment.closePage()
}
