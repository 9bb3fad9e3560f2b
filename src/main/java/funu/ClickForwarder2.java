/*
 * Click listener that turns any click on its view into onVisibilityChanged(true) on the owner's
 * listener, when one is set.
 */
package funu;

import android.view.View;

class ClickForwarder2 implements View.OnClickListener {
    final AdViewHelper owner;
    ClickForwarder2(AdViewHelper owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        if (owner.visibilityListener != null) {
            owner.visibilityListener.onVisibilityChanged(true);
        }
    }
}
