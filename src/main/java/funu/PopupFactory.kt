/*
 * Each invoke builds a new wrap-content TipPopupWindow with a transparent background. The window
 * is focusable and touchable and is set to react to touches outside it.
 */
package funu

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup

object PopupFactory : Function0<TipPopupWindow> {
    override fun invoke(): TipPopupWindow {
        return TipPopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isFocusable = true
            isTouchable = true
        }
    }
}
