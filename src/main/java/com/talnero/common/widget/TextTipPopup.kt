/*
 * Shows a short text tip in a popup that takes no touches, then hides it after a delay. The window
 * is set up once at construction. Each show call inflates fresh content, centers it horizontally
 * near the middle of the screen's height, and restarts the dismiss timer on the main thread. The
 * other PopupTip overrides return fixed answers: priority 1000, replaceable, always ready to show,
 * and not in the frozen white list.
 */
package com.talnero.common.widget

import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talnero.core.utils.Utils
import com.talnero.core.utils.ui.DensityUtils
import com.talnero.tip.PopupTip
import funu.TipLayoutUtils
import funu.TipPopupWindow
import video.watchit.R

class TextTipPopup(
    private val activity: FragmentActivity,
    private val anchorView: View,
    private val text: String = "",
    private val duration: Long = 1500
) : PopupTip {

    /**
     * Full width; the height wraps the single text line's content.
     */
    private val popup = TipPopupWindow(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * Main-looper handler, so the delayed dismissal runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        setupPopup()
    }

    private fun setupPopup () {
        popup.apply {
            isOutsideTouchable = false
            // Not touchable or focusable, so touches and keys go to the screen below.
            isTouchable = false
            isFocusable = false
            setBackgroundDrawable(BitmapDrawable())
        }
    }

    override fun dismiss() {
        popup.dismiss()
    }

    override fun getEnclosingActivity(): FragmentActivity {
        return activity
    }

    override fun isShowing(): Boolean {
        return popup.isShowing
    }

    override fun show() {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // The Y offset from the top is half the screen height plus 20dp; for example, a 1920px
        // screen at 3x density gives 960 + 60 = 1020px.
        val paddingTop =  Utils.getScreenHeight(activity) / 2 + DensityUtils.dpToPx(20f)

        val contentView = View.inflate(activity, R.layout.ly, null)
        contentView.findViewById<TextView>(R.id.b11).apply {
            this.text = this@TextTipPopup.text
        }

        popup.contentView = contentView

        // Below API 21 the status bar height is added to the offset as well.
        popup.showAtLocation(anchorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0,
            if (Build.VERSION.SDK_INT < 21) paddingTop + TipLayoutUtils.getStatusBarHeight(activity)
            else paddingTop)

        // Clearing pending callbacks means a repeated show gets the full duration again instead of
        // an earlier timer's remainder.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(PopupDismissRunnable(this), duration)
    }

    override fun getPopup(): TipPopupWindow {
        return popup
    }

    override fun getPriority(): Int {
        return 1000
    }

    override fun isInFrozenWhiteList(): Boolean {
        return false
    }

    override fun replaceable(): Boolean {
        return true
    }

    override fun shouldShow(): Boolean {
        return true
    }

    companion object
}
