package com.talnero.profile.formal

import android.view.View
import funu.AuthorStatsReporter

/**
 * Reports the edit-bio click, then forwards the view to the wrapped handler.
 */
internal class EditBioClick(
    private val fragment: AuthorProfileFragment,
    private val delegate: Function1<View, Unit>
) : Function1<View, Unit> {

    /**
     * The report comes first and uses the fragment's current context and presenter page, read at
     * click time rather than at construction.
     */
    override fun invoke(view: View) {
        AuthorStatsReporter.reportProfileExposure(
            fragment.context, fragment.presenter.pVEPage, "editbio"
        )
        delegate.invoke(view)
    }
}
