/*
 * Forwards a tap on the camera tile of ImageListAdapter to the adapter's onCameraClick callback;
 * the tap does nothing while no callback is set.
 */
package com.talnero.imageselector.adapter;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final ImageListAdapter adapter;

    CameraClickListener(ImageListAdapter imageListAdapter) {
        this.adapter = imageListAdapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.mCallback != null) {
            adapter.mCallback.onCameraClick();
        }
    }
}
