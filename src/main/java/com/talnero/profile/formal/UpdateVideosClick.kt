/*
 * Click handler that hands the captured account to the fragment's updateVideos on each click.
 */
package com.talnero.profile.formal

import android.view.View
import com.talnero.entity.item.info.SZSubscriptionAccount

internal class UpdateVideosClick(
    private val fragment: AuthorProfileFragment,
    private val account: SZSubscriptionAccount,
) : Function1<View, Unit> {
    override operator fun invoke(it: View) = fragment.updateVideos(account)
}
