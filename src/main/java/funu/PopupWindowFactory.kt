/*
 * Builds a new focusable, outside-touchable tip popup window on every call.
 */
package funu

internal object PopupWindowFactory : () -> TipPopupWindow {
    override fun invoke(): TipPopupWindow = TipPopupWindow(-1, -1).apply {
            isFocusable = true
            isOutsideTouchable = true
    }
}
