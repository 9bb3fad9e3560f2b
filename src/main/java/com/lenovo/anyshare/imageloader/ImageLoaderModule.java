/*
 * An AppGlideModule whose registerComponents adds nothing, so Glide's registry keeps its default
 * loaders and decoders.
 */
package com.lenovo.anyshare.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import com.bumptech.glide.module.AppGlideModule;

public class ImageLoaderModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide builder, Registry registry) {
        // No custom components are registered
    }
}
