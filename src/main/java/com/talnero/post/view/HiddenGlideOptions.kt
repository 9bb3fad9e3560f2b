package com.talnero.post.view

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

// Glide's options under the short names that PostProgressView's first-commit lines call
// (`.a(ImageLoader.a).c(ImageLoader.a())`), read by the first commit's own map of those names
// (ImageRequestOptions' overrides): a(Transformation) is transform, c(boolean) is skipMemoryCache.

internal fun RequestOptions.a(transformation: Transformation<Bitmap>): RequestOptions = transform(transformation)

internal fun RequestOptions.c(skipMemoryCache: Boolean): RequestOptions = skipMemoryCache(skipMemoryCache)
