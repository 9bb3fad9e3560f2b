package com.talnero.profile.formal

import android.view.View
import funu.AuthorStatsReporter

/**
 * Reports the edit-nickname click, then forwards the view to the wrapped handler.
 */
internal class EditNicknameClick(
    private val fragment: AuthorProfileFragment,
    private val delegate: Function1<View, Unit>
) : Function1<View, Unit> {

    /**
     * The report is sent before the delegate runs, so it still goes out if the wrapped handler
     * throws; if reporting throws, the handler never runs.
     */
    override fun invoke(view: View) {
        AuthorStatsReporter.reportProfileExposure(
            fragment.context, fragment.presenter.pVEPage, "editnickname"
        )
        delegate.invoke(view)
    }
}
