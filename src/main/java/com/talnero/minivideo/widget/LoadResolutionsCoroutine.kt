/*
 * Builds the download dialog's resolution list from the A/B-test list and finds the saved download
 * resolution in it. It then hands both to the dialog's adapter on the main thread.
 */
package com.talnero.minivideo.widget

import funu.DownloadSettings
import funu.MiniDetailABTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadResolutionsCoroutine(private val dialog: DownloadSettingDialog) {
    suspend fun load() {
        val resolutions = MiniDetailABTest.getResolutionList().map {
            // Entries are trimmed so that stray spaces do not stop the match below.
            DownloadSettingDialog.ResolutionItem(it.trim(), false)
        }

        val selectResolution = DownloadSettings.getDownloadResolution()
        // Stays -1 when nothing matches; with duplicates, the last match wins.
        var selectedIndex = -1
        resolutions.forEachIndexed { index, item ->
            if (item.resolution == selectResolution) {
                selectedIndex = index
            }
        }

        // Only the adapter updates switch to the main dispatcher; the list work runs in the
        // caller's context.
        withContext(Dispatchers.Main) {
            dialog.mAdapter.setData(resolutions)
            if (selectedIndex >= 0) {
                dialog.mAdapter.setSelectPos(selectedIndex, true)
            }
        }
    }
}
