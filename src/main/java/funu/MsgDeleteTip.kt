/*
 * Shows a popup over the activity's decor view that offers to delete one message. A tap anywhere
 * on the layout dismisses the popup. A tap on the delete text dismisses it and passes the message,
 * which may be null, to deleteMsg. The default factory builds the popup once per tip, and show,
 * isShowing and dismiss all use it.
 */
package funu

import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talnero.ccm.msg.CcmMessage
import com.talnero.setThrottledClickListener
import com.talnero.tip.PopupTip
import video.watchit.R

internal class MsgDeleteTip(
    private val mActivity: FragmentActivity,
    val msg: CcmMessage?,
    val deleteMsg: (CcmMessage?) -> Unit
) : PopupTip {

    private val popup = DefaultPopupWindowFactory()
    override fun getPopup(): TipPopupWindow = popup
    override fun getEnclosingActivity(): FragmentActivity = mActivity

    override fun shouldShow(): Boolean {
        return true
    }

    override fun isShowing(): Boolean {
        return popup.isShowing
    }

    override fun show() {
        val layout = View.inflate(mActivity, R.layout.mc, null)
        layout.setThrottledClickListener(MsgDismissClickListener(this))
        popup.contentView = layout

        layout.findViewById<TextView>(R.id.nw)
            .setThrottledClickListener(MsgDeleteClickListener(this))
        // Focus stays off while the window is shown and the system UI flags are applied. It is
        // then turned back on and pushed with update().
        popup.isFocusable = false
        popup.showAtLocation(
            mActivity.window.decorView,
            Gravity.TOP or Gravity.START,
            0,
            0
        )
        applySystemUiFlags(popup.contentView)
        popup.isFocusable = true
        popup.update()
    }

    // Lets the popup content extend under the status bar
    private fun applySystemUiFlags(view: View) {
        // Below API 19 no flags are set. From API 23, the status bar is also asked for dark icons.
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 19) {
            view.systemUiVisibility = if (sdkInt >= 23)
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            else
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override fun dismiss() = popup.dismiss()

    override fun getPriority(): Int {
        return -1
    }

    override fun isInFrozenWhiteList(): Boolean {
        return false
    }

    override fun replaceable(): Boolean {
        return true
    }
}
