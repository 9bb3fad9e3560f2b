package com.talnero.imageselector.common;

/**
 * What the chosen-images strip (ImageSelectorAdapter) asks of its owner: open the picker from
 * the add entry, drop the image at an index, show the image at an index full screen.
 */
public interface ImageSelectorActions {
    void onAddClick();

    void onImageRemoved(int index);

    void onImagePreview(int index);
}
