/*
 * Image loader listener that makes the owner's view visible on a true result, but only while
 * owner.enabled is set; it never hides the view.
 */
package funu;

import android.view.View;

import com.talnero.ads.utils.ImageLoader;

class VisibilityCallback implements ImageLoader.VisibilityListener {
    final AdActions owner;
    VisibilityCallback(AdActions owner) {
        this.owner = owner;
    }
    @Override
    public void onResult(boolean visible) {
        if (visible && owner.enabled) {
            owner.view.setVisibility(View.VISIBLE);
        }
    }
}
