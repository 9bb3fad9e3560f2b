/*
 * Handles a privacy option picked in the dialog for one setting row. With a network, it reports a
 * click whose path is built from the setting key and the chosen state, stores the new state,
 * refreshes that row's summary, redraws the row and shows a toast. Without a network it changes
 * nothing and only shows a different toast.
 */
package com.lenovo.anyshare.activity

import com.lenovo.anyshare.dialog.PrivacySettingDialog
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.lenovo.anyshare.preference.privacy.PrivacySettings
import com.lenovo.anyshare.setting.SettingItem
import com.talnero.core.lang.AppContext
import com.talnero.core.net.NetUtils
import com.talnero.core.utils.ui.ToastUtils
import com.lenovo.anyshare.preference.privacy.PrivacyManager
import funu.PveStatsBuilder
import funu.StatsReporter
import video.watchit.R

class PrivacySettingCallback(
        private val activity: PrivacySettingActivity,
        private val key: String,
        private val settings: SettingItem,
        private val position: Int
):
        PrivacySettingDialog.PrivacyOptionListener {
    override fun onOptionSelected(state: PrivacySettings.PrivacyState) {
        if (NetUtils.isNetworkAvailable(AppContext.getContext())) {
            val clickStats = ClickStatsBean(activity)
            val builder = PveStatsBuilder.create("/privicy")
            // Keys outside the six listed fall back to "/other". For example,
            // "like_privacy_setting" with FRIENDS appends "/likes" and then "/friends" after the
            // "/privicy" root.
            builder.append(
                    when (key) {
                        "fans_privacy_setting" -> "/fans"
                        "registered_privacy_setting" -> "/joinedtime"
                        "like_privacy_setting" -> "/likes"
                        "comment_privacy_setting" -> "/comments"
                        "follow_privacy_setting" -> "/follow"
                        "gendar_privacy_setting" -> "/gender"
                        else -> "/other"
                    }
            )
            builder.append(
                    when (state) {
                        PrivacySettings.PrivacyState.EVERYONE -> "/everyone"
                        PrivacySettings.PrivacyState.FRIENDS -> "/friends"
                        PrivacySettings.PrivacyState.MYSELF -> "/myself"
                    }
            )

            clickStats.path = builder.build()
            StatsReporter.reportClick(clickStats)


            // The new state is saved before the summary is read back through activity.getMsg for
            // the same key.
            PrivacyManager.getInstance().setPrivacyState(key, state.value, true)
            settings.summary = activity.getMsg(key)
            // Only the row at the stored position is redrawn, so that position must still be the
            // item's index in the adapter.
            activity.adapter.notifyItemChanged(position)

            ToastUtils.show(R.string.a70, 0)

        }else{
            ToastUtils.show(R.string.a6y, 0)
        }
    }

}
