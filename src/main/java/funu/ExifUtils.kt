package funu

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

/**
 * Reads a picture's EXIF orientation (each call reads and closes the stream it is given).
 */
object ExifUtils {
    val reader = Reader()

    class Reader {
        /** True when the picture is stored turned or mirrored. */
        fun hasOrientation(stream: InputStream?): Boolean = stream?.use {
            val orientation = ExifInterface(it).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED
            )
            orientation != ExifInterface.ORIENTATION_UNDEFINED && orientation != ExifInterface.ORIENTATION_NORMAL
        } ?: false

        /** Degrees to turn the picture by to show it upright. */
        fun getRotation(stream: InputStream?): Int = stream?.use { ExifInterface(it).rotationDegrees } ?: 0
    }
}
