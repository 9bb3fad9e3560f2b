/*
 * Relays a view click to the overlay's click listener, reading the field at click time so the
 * current listener is used.
 */
package funu;

import android.view.View;

class ButtonClickListener2 implements View.OnClickListener {
    final AdOverlayView overlayView;

    ButtonClickListener2(AdOverlayView adOverlayView) {
        this.overlayView = adOverlayView;
    }

    @Override
    public void onClick(View view) {
        this.overlayView.clickListener.onClick();
    }
}
