/*
 * Click handler that reports an editphoto exposure for the presenter's page, then passes the same
 * clicked view on to the wrapped listener.
 */
package com.talnero.profile.formal

import android.view.View
import funu.AuthorStatsReporter

internal class EditPhotoClick(
    private val fragment: AuthorProfileFragment,
    private val listener: Function1<View, Unit>,
) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        AuthorStatsReporter.reportProfileExposure(
            fragment.context,
            fragment.presenter.pVEPage,
            "editphoto"
        )
        listener.invoke(it)
    }
}
