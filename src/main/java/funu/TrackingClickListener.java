/*
 * Click handler that passes each click to the landscape detail holder's controller as action code
 * 21010.
 */
package funu;

import android.view.View;

final class TrackingClickListener
implements View.OnClickListener {
    final LandscapeDetailHolder owner;

    TrackingClickListener(LandscapeDetailHolder landscapeDetailHolder) {
        this.owner = landscapeDetailHolder;
    }

    @Override
    public final void onClick(View view) {
        this.owner.controller.onAction(21010);
    }
}
