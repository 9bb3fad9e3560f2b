package funu

import androidx.fragment.app.FragmentActivity
import com.talnero.widget.dialog.custom.CommonProgressCustomDialogFragment

/**
 * A spinner over the activity while a request runs, which the user can't close: the app's
 * progress dialog, shown until dismissed.
 */
class LoadingTip(private val activity: FragmentActivity) {
    private var dialog: CommonProgressCustomDialogFragment? = null

    /** A finishing activity, or one already showing this tip, shows nothing more. */
    fun show() {
        if (dialog == null && !activity.isFinishing) {
            dialog = CommonProgressCustomDialogFragment.showProgressDialog(activity, "loading_tip", null)
        }
    }

    fun dismiss() {
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }
}
