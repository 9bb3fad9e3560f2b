package funu

import android.app.Dialog
import android.content.Context

/**
 * A dialog of actions on one message: delete or report it. Its buttons' listeners close the dialog
 * and hand the message to [onActionListener].
 */
internal class ActionDialog(
    context: Context,
    val msg: Any?,
    var onActionListener: OnActionListener? = null
) : Dialog(context) {

    interface OnActionListener {
        fun onDelete(msg: Any?)

        fun onReport(msg: Any?)
    }
}
