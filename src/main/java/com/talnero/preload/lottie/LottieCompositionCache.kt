/*
 * Holds parsed Lottie compositions by Key. preloadAll starts asynchronous loads from assets,
 * LottieCacheListener fills CACHE as each finishes, and getComposition reads it, returning null
 * until then.
 */
package com.talnero.preload.lottie

import android.graphics.Bitmap
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.talnero.core.lang.ObjectStore
import java.util.concurrent.ConcurrentHashMap

object LottieCompositionCache {
    val CACHE = ConcurrentHashMap<Key, LottieComposition>()

    @JvmStatic
    fun preloadAll() {
        Key.values().forEach {
            // Keys whose source is not 1 are skipped and never reach the cache.
            if (it.source != 1) {
                return@forEach
            } else {
                LottieCompositionFactory.fromAsset(ObjectStore.getContext(), it.jsonPath).addListener(LottieCacheListener(it))
            }
        }
    }

    internal fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        return resizeBitmap(bitmap, width, height)
    }

    /**
     * If the size differs, e.g. 300x300 to 150x150, a scaled copy is returned and the input is
     * recycled, so callers must drop the input; equal sizes return it unchanged.
     */
    private fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        if (bitmap.width != width || bitmap.height != height) {
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            bitmap.recycle()
            return scaledBitmap
        }
        return bitmap
    }

    @JvmStatic
    fun getComposition(key: Key): LottieComposition? {
        return if (!CACHE.containsKey(key)) null else CACHE[key]
    }
}
