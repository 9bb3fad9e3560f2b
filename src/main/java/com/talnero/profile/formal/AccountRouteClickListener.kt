/*
 * Opens the author page with the presenter's portal and page and the account's referrer; a null
 * account makes the click do nothing.
 */
package com.talnero.profile.formal

import android.view.View
import com.talnero.entity.item.info.SZSubscriptionAccount

internal class AccountRouteClickListener(
    private val fragment: AuthorProfileFragment,
    private val account: SZSubscriptionAccount?
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (account != null) {
            fragment.presenter.router.openAuthorPage(account, fragment.presenter.portal, account.referrer, fragment.presenter.pVEPage)
        }
    }
}
