/*
 * Click listener that forwards every click to the owning holder's callback as event 21009,
 * whichever view was clicked.
 */
package funu;

import android.view.View;

final class PhoneLoginClickListener implements View.OnClickListener {
    final LandscapeDetailHolder owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        owner.callback.onEvent(21009);
    }

    PhoneLoginClickListener(LandscapeDetailHolder landscapeDetailHolder) {
        owner = landscapeDetailHolder;
    }
}
