/*
 * Handles a tap on the poor-network prompt of a PlayerLagView. The view's listener is told about
 * the lag action with the view's source name (or an empty string) and false. The view is then
 * marked as not showing and dismissed. Finally, a click stats bean is reported whose page path is
 * the listener's stats builder with "/network_poor" appended.
 */
package com.talnero.minivideo.widget

import android.content.Context
import android.view.View
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import funu.StatsReporter

internal class PoorNetworkClickListener(
    private val lagView: PlayerLagView,
    private val context: Context
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        lagView.listener?.onLagAction(lagView.sourceName.orEmpty(), false)
        lagView.showing = false
        lagView.dismiss()

        ClickStatsBean(context).apply {
            // Becomes "null" when there is no callback or stats builder
            pagePath = lagView.listener?.getStatsBuilder()?.apply {
                append("/network_poor")
            }.toString()
        }.also {
            StatsReporter.report(it)
        }
    }
}
