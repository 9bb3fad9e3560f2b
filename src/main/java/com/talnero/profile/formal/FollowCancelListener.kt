/*
 * Dialog cancel listener that reports a cancel event for the account. The status it sends comes
 * from the fragment's getStatusFollow, using the account's followed state and id.
 */
package com.talnero.profile.formal

import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.widget.dialog.base.DialogCancelListener
import funu.AuthorStatsReporter

internal class FollowCancelListener(
    private val fragment: AuthorProfileFragment,
    private val account: SZSubscriptionAccount,
) : DialogCancelListener {
    override fun onCancel() {
        AuthorStatsReporter.reportAuthorUpdateRequest(fragment.context, "cancel", account.id, fragment.getStatusFollow(account.isFollowed(), account.id))
    }
}
