package com.talnero.post.view

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

// Glide's options under the short names that PostProgressView's first-commit lines call
// (`.a(ImageLoader.a).c(ImageLoader.a())`): the disk cache rule and the placeholder.

internal fun RequestOptions.a(strategy: DiskCacheStrategy): RequestOptions = diskCacheStrategy(strategy)

internal fun RequestOptions.c(placeholder: Drawable?): RequestOptions = placeholder(placeholder)
