/*
 * Wraps a report bottom dialog as a Tip, letting the tip machinery show, query and dismiss it for
 * the given activity.
 */
package funu

import androidx.fragment.app.FragmentActivity
import com.talnero.base.fragment.transaction.FragmentAllowStateLossTransaction
import com.talnero.post.view.ReportBottomDialog
import com.talnero.tip.Tip

class ReportTip(
    private val activity: FragmentActivity,
    private val dialog: ReportBottomDialog
) : Tip {
    override fun dismiss() {
        dialog.dismiss()
    }

    override fun getEnclosingActivity() = activity

    /**
     * Reports false whenever the dialog fragment's dialog is null, not only after dismissal.
     */
    override fun isShowing() = dialog.dialog?.isShowing ?: false

    override fun show() {
        // The activity's fragment transaction is wrapped before showing, and the dialog is added
        // under the tag "report".
        dialog.show(FragmentAllowStateLossTransaction(activity.supportFragmentManager.beginTransaction()), "report")
    }

    override fun getPriority() = -1

    override fun isInFrozenWhiteList() = false

    override fun replaceable() = true

    override fun shouldShow() = true
}
