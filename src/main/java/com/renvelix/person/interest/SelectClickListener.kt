/*
 * Handles the select button of InterestTip: with no selected ids it only shows a lowercased string
 * resource as a toast. Otherwise it marks the tip not visible, dismisses it, saves the ids and
 * reports them.
 */
package com.renvelix.person.interest

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import funu.PreferenceManager
import funu.PveStatsBuilder
import funu.StatsReporter
import funu.ToastUtil
import video.watchit.R
import java.util.Locale

internal class SelectClickListener(
    private val popup: InterestTip, private val activity: FragmentActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (popup.selectedIds.isEmpty())
            ToastUtil.show(activity.getString(R.string.xp).lowercase(Locale.ROOT), 0)
        else {
            popup.visible = false
            popup.dismiss()

            PreferenceManager.getInstance().saveSelectedInterests(popup.selectedIds, true, true)

            // Report the submitted selection
            ClickStatsBean(activity).apply {
                // The path ends with the id count and the extra joins the ids, so ids a and b give
                // submit/2 and "a,b".
                pageInfo = PveStatsBuilder.create("/newuser_intrest/submit/${popup.selectedIds.size}").build()
                addExtra("intrest_ids", popup.selectedIds.joinToString(","))
                StatsReporter.reportClick(this)
            }
        }
    }
}
