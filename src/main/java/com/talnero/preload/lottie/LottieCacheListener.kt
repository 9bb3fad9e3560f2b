/*
 * Receives a parsed Lottie composition, decodes each of its images from the key's asset folder,
 * scales each to the size the animation declares, and stores the composition in the shared cache.
 * Keys without an image folder are cached unchanged.
 */
package com.talnero.preload.lottie

import android.graphics.BitmapFactory
import android.text.TextUtils
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.talnero.core.lang.ObjectStore
import java.io.InputStream

internal class LottieCacheListener(private val key: Key) : LottieListener<LottieComposition> {
    override fun onResult(composition: LottieComposition) {
        // for lottie image folder
        var folder = key.imageFolder
        // Ensures a trailing slash, so "pull_to_refresh/images" plus "img_0.png" becomes
        // "pull_to_refresh/images/img_0.png".
        if (folder != null && !folder.endsWith("/")) {
            folder += "/"
        }

        if (!TextUtils.isEmpty(folder) && composition != null && composition.images != null) {
            // The cache write sits inside this loop, so an empty image map leaves the key
            // uncached.
            composition.images.values.forEach {
                val options = BitmapFactory.Options()
                options.inScaled = true
                options.inDensity = ObjectStore.getContext().resources.displayMetrics.densityDpi
                try {
                    var `is`: InputStream? = null
                    `is` = ObjectStore.getContext().assets.open(folder + it.fileName)
                    var bitmap = `is`?.use { s -> BitmapFactory.decodeStream(s, null, options) }
                    if (bitmap != null) {
                        // Scaling recycles the decoded bitmap when its size differs, so only the
                        // returned one is attached to the image.
                        bitmap = LottieCompositionCache.scaleBitmap(bitmap, it.width, it.height)
                        it.bitmap = bitmap
                    }
                    LottieCompositionCache.CACHE[key] = composition
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        } else {
            LottieCompositionCache.CACHE[key] = composition
        }
    }
}
