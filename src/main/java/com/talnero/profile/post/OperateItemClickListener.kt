/*
 * Maps a tapped action slot to the dialog's callback by the key of the OperateItem stored in the
 * view's tag, then dismisses the dialog.
 */
package com.talnero.profile.post

import android.view.View

internal class OperateItemClickListener(val fragment: PostOperateDialogFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        // A view without an OperateItem tag returns early, so the dialog stays open.
        val item = v?.tag as? PostOperateDialogFragment.OperateItem ?: return
        val poster = fragment.entity

        when(item.key) {
            "download_setting" -> {
                fragment.operateCallback?.onDownloadSetting(poster)
            }
            "report" -> {
                fragment.operateCallback?.onReport(poster)
            }
        }

        fragment.dismissAllowingStateLoss()
    }
}
