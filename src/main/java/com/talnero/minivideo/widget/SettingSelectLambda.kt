/*
 * Adapts a one-argument function call into selecting an adapter position, with false as the second
 * argument.
 */
package com.talnero.minivideo.widget

class SettingSelectLambda(private val adapter: DownloadSettingDialog.SettingsAdapter): Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        selectPosition((p1 as Number).toInt())
    }
    fun selectPosition(position: Int) {
        adapter.setSelectPos(position, false)
    }
}
