/*
 * Gives Lottie's network cache the app context's cache directory, looked up again on each call.
 */
package funu

import com.airbnb.lottie.network.LottieNetworkCacheProvider
import com.talnero.core.lang.ObjectStore
import java.io.File

object CacheDirProvider : LottieNetworkCacheProvider {
    override fun getCacheDir(): File {
        return ObjectStore.getContext().cacheDir
    }
}
