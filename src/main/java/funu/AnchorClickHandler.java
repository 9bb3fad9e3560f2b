/*
 * Handles a click on an anchor view. If the view has a tracker, it stores the tracker's click time
 * and marks the view clicked; otherwise the click is ignored.
 */
package funu;

import android.view.View;

class AnchorClickHandler implements View.OnClickListener {
    final AnchorView owner;

    AnchorClickHandler(AnchorView owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View v) {
        if (owner.tracker != null) {
            owner.clickTime = owner.tracker.getClickTime();
            owner.clicked = true;
        }
    }
}
