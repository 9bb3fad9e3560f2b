/*
 * Handles the dialog's main button. It opens the store page if gpurl is set, otherwise launches
 * the config's action, otherwise just closes. In every case it then dismisses the dialog and
 * reports a click whose path names the branch taken.
 */
package com.talnero.base.clouddialog

import android.view.View
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import funu.H5Launcher
import funu.StatsReporter

internal class DialogButtonClick(private val dialog: CloudCustomDialog) : Function1<View?, Unit> {

    fun handleClick(it: View) {
        val from: String
        when {
            // gpurl wins over action: if both are set, the store opens and the path ends in "/gp".
            dialog.config.gpUrl?.length ?: 0 > 0 -> {
                dialog.goGp(dialog.config.gpUrl)
                from = "gp"
            }
            dialog.config.action != null -> {
                H5Launcher.launch(dialog.context, dialog.config.action, "from_dialog", "", null)
                from = dialog.config.action!!.type
            }
            else -> {
                from = "bottom_close"
            }
        }
        dialog.dismissAllowingStateLoss()
        val bean = ClickStatsBean(dialog.context)
        bean.path = "/overallpopup/home/${from}"
        StatsReporter.reportClick(bean)
    }

    /**
     * Adapts handleClick to the Function1 shape that setThrottledClickListener takes.
     */
    override fun invoke(p1: View?) {
        // Expects the clicked View.
        handleClick(p1!!)
    }
}
