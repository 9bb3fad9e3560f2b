/*
 * Builds InterestTip's match-parent, focusable popup; the empty BitmapDrawable gives it a
 * background, which older PopupWindow versions need before outside touches dismiss it.
 */
package com.renvelix.person.interest

import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import funu.TipPopupWindow

internal object PopupWindowFactory : () -> TipPopupWindow {
    override fun invoke(): TipPopupWindow = TipPopupWindow(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    ).apply {
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(BitmapDrawable())
    }
}
