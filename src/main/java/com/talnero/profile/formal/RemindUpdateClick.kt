/*
 * Click handler that passes the captured account to the fragment's remindAuthorUpdateReMind
 * whenever the view is clicked.
 */
package com.talnero.profile.formal

import android.view.View
import com.talnero.entity.item.info.SZSubscriptionAccount

internal class RemindUpdateClick(
    private val fragment: AuthorProfileFragment,
    private val account: SZSubscriptionAccount,
) : Function1<View, Unit> {
    override operator fun invoke(it: View) = fragment.remindAuthorUpdateReMind(account)
}
