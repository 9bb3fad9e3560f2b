package com.talnero.profile.formal

import android.view.View
import funu.AuthorStatsReporter

/**
 * Reports the edit-sex click, then forwards the view to the wrapped handler.
 */
internal class EditSexClick(
    private val fragment: AuthorProfileFragment,
    private val delegate: Function1<View, Unit>
) : Function1<View, Unit> {

    /**
     * The report tag is "editsexy", not "editsex"; changing it changes what this click is counted
     * as in the reported stats.
     */
    override fun invoke(view: View) {
        AuthorStatsReporter.reportProfileExposure(
            fragment.context, fragment.presenter.pVEPage, "editsexy"
        )
        delegate.invoke(view)
    }
}
