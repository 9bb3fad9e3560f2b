/*
 * Handles a tap on a background choice and records its URL with ProfileEditManager. When the URL
 * differs from the current choice, it either moves the selection locally while offline, or
 * reports, reloads the profile and posts an update event while online. The activity finishes
 * afterwards, except when offline.
 */
package com.talnero.profile.formal

import com.talnero.core.net.NetUtils
import com.talnero.core.lang.AppContext
import com.talnero.core.utils.ui.ToastUtils
import com.talnero.profile.formal.model.BackgroundModel
import funu.AuthorStatsReporter
import funu.EventBus
import funu.ProfileEditManager
import video.watchit.R

class BackgroundSelectHandler(private val activity: AuthorBackSetActivity) : AuthorBackSetActivity.BackgroundSelectListener {
    override fun onBackgroundClick(model: BackgroundModel, position: Int) {
        val newUrl = model.url
        // Runs before the change check, so repeat and offline taps still pass the URL on.
        ProfileEditManager.getInstance().setBackground(newUrl)
        val changed = newUrl != activity.currentSelectBg
        if (changed)
        {
            activity.currentSelectBg=newUrl
        }
        if (changed) {
            val context = AppContext.get()
            if (!NetUtils.isConnected(context)) {
                // Offline: only move the selection locally
                activity.adapter.data?.firstOrNull { it.isSelected }?.let { selected ->
                    if (selected.url != newUrl) {
                        selected.isSelected = false
                    }
                }
                model.isSelected = true
                activity.adapter.notifyDataSetChanged()

                ToastUtils.show(R.string.a1c, 0)
                // Returning here keeps the activity open offline.
                return
            }
            AuthorStatsReporter.reportBackgroundClick(activity, "/setting", newUrl)
            ProfileEditManager.getInstance().reloadAsync()
            EventBus.get().post("update_user_info")
            ToastUtils.show(R.string.d9, 0)
        } else {
            // An unchanged choice shows the same offline toast and stays open; when online it just
            // closes.
            val context2 = AppContext.get()
            if (!NetUtils.isConnected(context2)) {
                ToastUtils.show(R.string.a1c, 0)
                return
            }
        }

        activity.finish()
    }
}
