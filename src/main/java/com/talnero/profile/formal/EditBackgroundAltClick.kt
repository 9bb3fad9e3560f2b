/*
 * Click handler for a present account: it reports an editbackground exposure for the presenter's
 * page, then opens background setting for that account. A null account does nothing.
 */
package com.talnero.profile.formal

import android.view.View
import com.talnero.entity.item.info.SZSubscriptionAccount
import funu.AuthorStatsReporter

internal class EditBackgroundAltClick(
    private val fragment: AuthorProfileFragment,
    private val account: SZSubscriptionAccount?,
) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        account?.let {
            AuthorStatsReporter.reportProfileExposure(fragment.context, fragment.presenter.pVEPage, "editbackground")
            fragment.presenter.router.openBackgroundSet(account)
        }
    }
}
