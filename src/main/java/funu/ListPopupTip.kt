/*
 * Shows an anchored drop-down that lists option items as text rows and colors the selected row
 * differently. Each show() rebuilds the whole view tree and measures it to place the popup. It
 * then hands the tree to one lazily created popup window, which getPopup, isShowing and dismiss
 * also use. Clicks on a row go through a throttled listener built from this tip and that row's
 * item.
 */
package funu

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.renvelix.main.home.widgets.ShadowDrawable
import com.talnero.getDimenPixelSize
import com.talnero.setThrottledClickListener
import com.talnero.tip.PopupTip
import video.watchit.R

internal class ListPopupTip(
    private val activity: FragmentActivity,
    private val anchor: View,
    private val data: List<OptionItem>,
    val onItemClick: ((OptionItem) -> Unit)?
) : PopupTip {

    /**
     * Renames the JVM getter of the delegated property so it does not clash with the getPopup()
     * override.
     */
    @get:JvmName("popupWindow")
    private val popup by lazy {
        PopupFactory()
    }
    override fun getPopup(): TipPopupWindow = popup
    override fun getEnclosingActivity(): FragmentActivity = activity

    override fun shouldShow(): Boolean {
        return true
    }

    override fun isShowing(): Boolean {
        return popup.isShowing
    }

    override fun show() {
        val rootView = LinearLayout(activity)
        rootView.layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        rootView.orientation = LinearLayout.VERTICAL
        // Vertical padding frames the list, and the rows add their own spacing inside it.
        rootView.setPadding(0, getDimenPixelSize(R.dimen.gu), 0, getDimenPixelSize(R.dimen.gu))
        val shadowDrawable = ShadowDrawable.Builder().run {
            addColor(Color.WHITE)
            radius(getDimenPixelSize(R.dimen.lo))
            shadowColor(Color.parseColor("#4d000000"))
            shadowRadius(getDimenPixelSize(R.dimen.m2))
            build()
        }
        rootView.background = shadowDrawable
        data.forEachIndexed { index, item ->
            val textView = TextView(activity)
            // The first row gets the larger top gap and the last row the larger bottom gap, while
            // inner edges use the smaller one. A single item gets the larger gap on both sides.
            textView.setPadding(
                getDimenPixelSize(R.dimen.ir),
                if (index == 0) getDimenPixelSize(R.dimen.lb) else getDimenPixelSize(R.dimen.mm),
                getDimenPixelSize(R.dimen.ir),
                if (index == data.size-1) getDimenPixelSize(R.dimen.lb) else getDimenPixelSize(R.dimen.mm)
            )
            // States are matched in order, so selected rows take the first color and the empty
            // state set catches every other row.
            textView.setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf()
                    ), intArrayOf(Color.parseColor("#FF4900"), Color.parseColor("#333333"))
                )
            )
            textView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).also { it.gravity = Gravity.START }
            textView.isSelected = item.selected
            textView.text = item.text
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenPixelSize(R.dimen.nq).toFloat())
            rootView.addView(textView)
            textView.setThrottledClickListener(ItemClickAction(this, item))
        }
        // Measure with a large AT_MOST bound to get the content width for the drop-down offset
        rootView.measure(
            View.MeasureSpec.makeMeasureSpec(536870912, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(536870912, View.MeasureSpec.AT_MOST)
        )
        // Shifts the popup left by its own width, less the lb dimension. For a 300 px wide list
        // and lb of 24 px, xoff is -276.
        val xoff = - rootView.measuredWidth + getDimenPixelSize(R.dimen.lb)
        val yoff = - getDimenPixelSize(R.dimen.il)
        // The content is set before showAsDropDown so the window has a view to show.
        popup.contentView = rootView
        rootView.setOnKeyListener(
            DismissOnBackKeyListener(
                this
            )
        )
        popup.showAsDropDown(anchor, xoff, yoff, Gravity.TOP or Gravity.END)
    }

    override fun dismiss() = popup.dismiss()

    /**
     * Low priority, not on the frozen white list, and replaceable by other tips.
     */
    override fun getPriority(): Int {
        return -1
    }

    override fun isInFrozenWhiteList(): Boolean {
        return false
    }

    override fun replaceable(): Boolean {
        return true
    }

    class OptionItem(val selected: Boolean, val text: String)
}
