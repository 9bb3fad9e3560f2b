/*
 * Wraps a download-setting dialog as a Tip, so the tip machinery can show, query and dismiss it on
 * behalf of the given activity.
 */
package funu

import androidx.fragment.app.FragmentActivity
import com.talnero.base.fragment.transaction.FragmentAllowStateLossTransaction
import com.talnero.minivideo.widget.DownloadSettingDialog
import com.talnero.tip.Tip

class DownloadSettingTip(
    private val activity: FragmentActivity,
    private val dialog: DownloadSettingDialog
) : Tip {
    override fun dismiss() = dialog.dismiss()

    override fun getEnclosingActivity() = activity

    /**
     * Reports false whenever the dialog fragment's dialog is null, not only after dismissal.
     */
    override fun isShowing() = dialog.dialog?.isShowing ?: false

    override fun show() {
        // The activity's fragment transaction is wrapped before showing, and the dialog is added
        // under the tag "download_setting".
        dialog.show(FragmentAllowStateLossTransaction(activity.supportFragmentManager.beginTransaction()), "download_setting")
    }

    override fun getPriority() = -1

    override fun isInFrozenWhiteList() = false

    override fun replaceable() = true

    override fun shouldShow() = true
}
