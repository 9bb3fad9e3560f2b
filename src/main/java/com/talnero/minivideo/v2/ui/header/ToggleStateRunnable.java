/*
 * Runnable that switches the holder to its landscape detail marker layer or to its portrait layer,
 * depending on the holder's current orientation.
 */
package com.talnero.minivideo.v2.ui.header;

class ToggleStateRunnable implements Runnable {
    final ImmersiveVideoHolder holder;

    ToggleStateRunnable(ImmersiveVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.isLandscape()) {
            holder.switchLayer(holder.landDetailMarker);
        } else {
            holder.switchLayer(holder.portraitLayer);
        }
    }
}
