/*
 * Reports an edit profile exposure, then runs the wrapped callback with the same view, so the
 * report always comes first.
 */
package com.talnero.profile.formal

import android.view.View
import funu.ProfileStats

internal class EditProfileClickListener(
    private val fragment: AuthorProfileFragment,
    private val callback: (View) -> Unit
) : (View) -> Unit {
    override fun invoke(v: View) {
        ProfileStats.reportProfileExposure(fragment.context, fragment.presenter.pVEPage, "editprofile")
        callback(v)
    }
}
