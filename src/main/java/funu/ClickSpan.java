package funu;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The clickable part of a TipPopup's message: it closes the popup and tells the popup's
 * listener, when one is set, that the user asked to check.
 */
final class ClickSpan extends ClickableSpan {
    final TipPopup popup;

    ClickSpan(TipPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View widget) {
        popup.dismiss();
        if (popup.listener != null) {
            popup.listener.onCheckClick();
        }
    }
}
