/*
 * Handles a click on an author's follower count. It reports the click, then opens the follower
 * list only when the fans privacy setting is open and the account has at least one follower.
 */
package com.talnero.profile.formal

import android.view.View
import com.talnero.core.utils.ui.ToastUtils
import com.talnero.entity.item.info.SZSubscriptionAccount
import funu.ProfileStats
import video.watchit.R

internal class FollowerListClickListener(
    private val fragment: AuthorProfileFragment,
    private val account: SZSubscriptionAccount?,
    private val hideName: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reported before any check, so blocked clicks are counted too.
        ProfileStats.reportPveExposure(
            fragment.context,
            "/author/data/followerlist",
            account?.id,
            fragment.getStatusFollow(account?.isFollowed, account?.id)
        )

        // Checks run in order: privacy first, then count, where a null account counts as 0 and
        // gets the toast. The activity check keeps requireActivity from throwing once the fragment
        // is detached.
        if (!fragment.presenter.isPrivacyOpen("fans_privacy_setting")) {
            ToastUtils.show(R.string.a3p, 0)
        } else if ((account?.followCount ?: 0) <= 0) {
            ToastUtils.show(R.string.a3n, 0)
        } else if (account == null || fragment.activity == null) {
            return
        } else {
            fragment.presenter.router.openFollowerList(
                fragment.requireActivity(),
                "",
                "",
                if (hideName) "" else account.name,
                account.id
            )
        }
    }
}
