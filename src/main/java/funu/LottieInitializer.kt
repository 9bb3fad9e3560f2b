/*
 * Configures Lottie globally: systrace markers off, the network cache in the app cache directory,
 * and animation downloads fetched through the given OkHttp client.
 */
package funu

import com.airbnb.lottie.Lottie
import com.airbnb.lottie.LottieConfig
import okhttp3.OkHttpClient

object LottieInitializer {
    @JvmStatic
    fun init(okhttp: OkHttpClient) {
        Lottie.initialize(
            LottieConfig.Builder().apply {
                setEnableSystraceMarkers(false)
                setNetworkCacheProvider(CacheDirProvider)
                setNetworkFetcher(NetworkFetchFactory(okhttp))
            }.build()
        )
    }
}
