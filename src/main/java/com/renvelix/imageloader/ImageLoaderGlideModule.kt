/*
 * Registers a Glide decoder so that ContentItem models can be loaded into Bitmap results, appended
 * after the registry's existing components for those types.
 */
package com.renvelix.imageloader

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry

import com.talnero.content.base.ContentItem

import funu.BitmapResourceDecoder
import funu.GlideModuleBase

class ImageLoaderGlideModule : GlideModuleBase() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(ContentItem::class.java, Bitmap::class.java, BitmapResourceDecoder.Factory())
    }
}
