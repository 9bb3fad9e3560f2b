/*
 * A tip backed by a popup window; TipManager hooks its show and dismiss.
 */
package com.talnero.tip;

import funu.TipPopupWindow;

public interface PopupTip extends Tip {
    TipPopupWindow getPopup();
}
