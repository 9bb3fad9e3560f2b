/*
 * Answers ImageDecoder partial-image callbacks with false, which makes the decode fail with
 * DecodeException instead of returning a partial image.
 */
package funu;

import android.graphics.ImageDecoder;

class PartialImageListener implements ImageDecoder.OnPartialImageListener {
    final HeaderListener owner;

    PartialImageListener(HeaderListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPartialImage(ImageDecoder.DecodeException exception) {
        return false;
    }
}
