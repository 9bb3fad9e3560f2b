/*
 * Dialog OK listener that acts only when the account is not yet followed. It asks the presenter to
 * follow using the logged-in user id, notifies the follow click listener and reports a confirm
 * event.
 */
package com.talnero.profile.formal

import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.widget.dialog.base.DialogOkListener
import funu.AuthorStatsReporter
import funu.LoginManager

internal class FollowConfirmListener(
    private val fragment: AuthorProfileFragment,
    private val account: SZSubscriptionAccount,
) : DialogOkListener {
    override fun onOK() {
        if (!account.isFollowed()) {
            // account.id must be non-null here; the !! throws otherwise.
            fragment.presenter.follow(LoginManager.getUserId(), account.id!!)
            fragment.followClickListener.onFollowClick()
            AuthorStatsReporter.reportAuthorUpdateRequest(fragment.context, "confirm", account.id, fragment.getStatusFollow(account.isFollowed(), account.id))
        }
    }
}
