/*
 * Handles follow, dislike and show actions on a recommended author by reporting stats through
 * AuthorStatsReporter, and a follow also subscribes through FollowManager. A show is reported once
 * per author id until the fragment's recommend-author set is cleared, which ItemChangeObserver
 * does when the video changes.
 */
package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.follow.FollowManager
import com.talnero.minivideo.v2.vm.Action
import funu.AuthorStatsReporter

class FollowActionObserver(val fragment: VideoInfoFragment) :
    Observer<Triple<Action, SZSubscriptionAccount, Int?>> {
    override fun onChanged(triple: Triple<Action, SZSubscriptionAccount, Int?>) {
        when (triple.first) {
            Action.FOLLOW -> {
                // The third value must be non-null in the FOLLOW, DISLIKE and SHOW branches, or
                // the !! throws.
                AuthorStatsReporter.reportInterestedFollow(
                    fragment.context, triple.second, triple.third!!,
                    fragment.getPVEPage(), fragment.mPortal
                )
                FollowManager.getInstance().follow(fragment.context, triple.second, fragment.getPVEPage())
            }
            Action.DISLIKE -> {
                AuthorStatsReporter.reportInterestedClose(
                    fragment.context, triple.second, triple.third!!,
                    fragment.getPVEPage(), fragment.mPortal
                )
            }
            Action.SHOW -> {
                val data = triple.second
                // An id already in the set skips the exposure report, so a repeated SHOW for the
                // same author reports nothing.
                if (!fragment.mRecommendAuthorSet.contains(data.id)) {
                    fragment.mRecommendAuthorSet.add(data.id)
                    AuthorStatsReporter.reportInterestedExposure(
                        fragment.context, data, triple.third!!,
                        fragment.getPVEPage(), fragment.mPortal
                    )
                }
            }
            else -> {
            }
        }
    }
}
