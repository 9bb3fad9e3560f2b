/*
 * Click handler that closes the author profile page through closePage.
 */
package com.talnero.profile.formal

import android.view.View

internal class CloseButtonClick(private val fragment: AuthorProfileFragment) :
    Function1<View, Unit> {
    override operator fun invoke(it: View) = fragment.closePage()
}
