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
        lagView.callback?.onLagStateChanged(lagView.currentState, false)
        lagView.setLagShown(false)
        lagView.setLagShown()

        ClickStatsBean(context).apply {
            // Becomes "null" when there is no callback or stats builder
            pagePath = lagView.callback?.statsBuilder?.apply {
                append("/network_poor")
            }.toString()
        }.also {
            StatsReporter.report(it)
        }
    }
}
