/*
 * Compresses one image into a target file and reports the path and final pixel size. The
 * constructor reads only the bounds. compress() then picks a sample size from those bounds,
 * decodes at that size, rotates by the EXIF orientation, re-encodes and writes the file. Each step
 * reopens the source through open(). Builder drives a batch: it wraps each path in a FileSource,
 * compresses it into one output folder, and closes the source afterwards.
 */
package funu

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.talnero.core.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class ImageCompressor(
        private val srcImg: StreamSource,
        private val targetImg: File,
        private val fileSuffix: String
) {
    private var imageWidth: Int
    private var imageHeight: Int

    /**
     * Only the bounds are decoded here, so no pixel memory is allocated; outWidth and outHeight
     * feed computeSampleSize. If the stream cannot be decoded, they hold whatever the decoder
     * leaves there.
     */
    init {

        BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            inSampleSize = 1
            BitmapFactory.decodeStream(srcImg.open(), null, this)
            imageWidth = outWidth
            imageHeight = outHeight
        }
    }

    @Throws(IOException::class)
    fun compress(): ClipSpec? {
        val options = BitmapFactory.Options()

        var t = System.currentTimeMillis()

        options.inSampleSize = computeSampleSize()
        Logger.d("Compress", "compute cost: " + (System.currentTimeMillis() - t) + " ms")

        t = System.currentTimeMillis()

        // The source is reopened because the bounds pass in init has already consumed a stream;
        // with an ImageSourceBase source, each open() closes the previous stream.
        var bitmap = BitmapFactory.decodeStream(srcImg.open(), null, options)
        Logger.d("Compress", "decode cost: " + (System.currentTimeMillis() - t) + " ms")

        t = System.currentTimeMillis()
        val baos = ByteArrayOutputStream()

        // The EXIF reader gets fresh streams, two more opens, so the orientation check and the
        // rotation read each start from the beginning of the file.
        if (bitmap != null && ExifUtils.reader.hasOrientation(srcImg.open())) {
            bitmap = rotate(bitmap, ExifUtils.reader.getRotation(srcImg.open()))
        }
        if (bitmap != null) {
            var format = Bitmap.CompressFormat.JPEG
            // Format follows the suffix: "png" and "webp" endings choose those encoders, and
            // anything else stays JPEG. Quality 60 has no effect on PNG, which is lossless.
            when {
                fileSuffix.endsWith("png") -> format = Bitmap.CompressFormat.PNG
                fileSuffix.endsWith("webp") -> format = Bitmap.CompressFormat.WEBP
            }
            bitmap.compress(format, 60, baos)
            // The size is read after rotation, so a 90-degree turn swaps the reported width and
            // height.
            val width = bitmap.width
            val height = bitmap.height
            bitmap.recycle()

            // The whole encoded image is buffered in memory first and written in one call; the
            // stream is closed even when the write throws.
            val fos = FileOutputStream(targetImg)
            try {
                fos.write(baos.toByteArray())
                fos.flush()
            } finally {
                fos.close()
            }

            baos.close()
            Logger.d("Compress", "compress cost: " + (System.currentTimeMillis() - t) + " ms")
            return ClipSpec(targetImg.absolutePath, width, height)
        }
        // A null result means decoding produced no bitmap.
        return null
    }

    /**
     * Odd sides are first raised to even, which also updates the fields. For example, 3000x4000
     * gives scale 0.75 and a long side of 4000, so the sample size is 2. A 1000x3000 image gives
     * scale about 0.333, and ceil(3000 / (1280 / 0.333)) = ceil(0.78) = 1.
     */
    private fun computeSampleSize(): Int {
        imageWidth = if (imageWidth % 2 == 1) imageWidth + 1 else imageWidth
        imageHeight = if (imageHeight % 2 == 1) imageHeight + 1 else imageHeight

        val longSide = Math.max(imageWidth, imageHeight)
        val shortSide = Math.min(imageWidth, imageHeight)

        val scale = shortSide.toFloat() / longSide

        if (scale <= 1 && scale > 0.5625) {
            return when {
                longSide < 1664 -> 1
                longSide < 4990 -> 2
                longSide in 4991..10239 -> 4
                else -> {
                    // Long sides past the listed ranges divide by 1280; for example, 12800 gives
                    // 10.
                    val result = longSide / 1280
                    if (result == 0) 1 else result
                }
            }

        } else if (scale <= 0.5625 && scale > 0.5) {
            val result = longSide / 1280
            return if (result == 0) 1 else result
        } else {
            val result = Math.ceil(longSide / (1280.0 / scale)).toInt()
            return result
        }
    }

    /**
     * Rotates around the origin with filtering and returns a new bitmap sized to the rotated
     * bounds.
     */
    private fun rotate(bm: Bitmap?, orientationDegree: Int): Bitmap {
        val m = Matrix()
        m.postRotate(orientationDegree.toFloat())
        return Bitmap.createBitmap(bm!!, 0, 0, bm.width, bm.height, m, true)
    }

    companion object {
        val factory = Factory()
    }

    class Factory {
        fun create(context: Context) = Builder(context)
    }

    /**
     * Compresses a batch of pictures into one folder (the cache unless set), each under its own
     * file name.
     */
    class Builder(context: Context) {
        private var outputDir: String = context.cacheDir.absolutePath
        private val sources = ArrayList<String>()

        fun setOutputDir(dir: String) {
            outputDir = dir
        }

        fun addSource(path: String) {
            sources.add(path)
        }

        /**
         * The compressed copies in the order of the sources; a source that can't be read or
         * written gives no entry.
         */
        fun execute(): List<ClipSpec> {
            // mkdirs creates any missing parent folders; its result is ignored.
            val dir = File(outputDir).apply { mkdirs() }
            return sources.mapNotNull { path ->
                val source = FileSource(path)
                try {
                    // Each copy takes its source's file name, so two sources with the same name
                    // write the same target, and the later one replaces the earlier. An unreadable
                    // path throws from the constructor, inside this try.
                    ImageCompressor(source, File(dir, File(path).name), path).compress()
                } catch (e: IOException) {
                    Logger.w("Compress", "compress $path: $e")
                    null
                } finally {
                    source.close()
                }
            }
        }
    }

    private class FileSource(private val path: String) : ImageSourceBase() {
        override fun openStream(): InputStream = FileInputStream(path)

        override fun getPath() = path
    }
}
