package com.talnero.imageselector.common;

import com.talnero.imageselector.bean.Image;

import java.util.List;

/**
 * Told by ImageSelectorView whenever its chosen images change (without the add entry).
 */
public interface SelectImageListener {
    void onSelectChanged(List<Image> selectedImage);
}
