/*
 * Keeps at most one open stream per source. Each open() closes the previous stream before calling
 * openStream(), and close() discards any close error and forgets the stream. It can therefore be
 * called repeatedly.
 */
package funu

import java.io.IOException
import java.io.InputStream

abstract class ImageSourceBase : StreamSource {
    private var stream: InputStream? = null

    @Throws(IOException::class)
    abstract fun openStream(): InputStream

    override fun close() {
        if (stream != null) {
            try {
                stream!!.close()
            } catch (e: IOException) {
                // Do nothing.
            } finally {
                stream = null
            }
        }
    }

    @Throws(IOException::class)
    override fun open(): InputStream? {
        close()
        stream = openStream()
        return stream
    }
}
