package com.talnero.profile.formal

import android.view.View
import com.talnero.entity.item.info.SZSubscriptionAccount
import funu.SingleArgFunction

/**
 * Click handler that updates videos for the bound account.
 */
internal class UpdateVideosClick(
    private val fragment: AuthorProfileFragment,
    private val account: SZSubscriptionAccount,
) : SingleArgFunction<View, Unit> {
    override operator fun invoke(it: View) = fragment.updateVideos(account)
}
