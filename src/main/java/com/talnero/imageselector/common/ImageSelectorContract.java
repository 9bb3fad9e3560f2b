package com.talnero.imageselector.common;

/**
 * Callbacks of the picker page's grid (ImageListAdapter).
 */
public interface ImageSelectorContract {
    interface ImageSelectorListListener {
        /** The number of images now selected. */
        void onImageSelected(int count);

        /** The camera entry was tapped. */
        void onCameraClick();
    }
}
