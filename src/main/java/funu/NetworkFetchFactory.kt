/*
 * Lottie network fetcher over OkHttp; fetchSync only wraps the URL, and the request runs once the
 * result is read.
 */
package funu

import com.airbnb.lottie.network.LottieFetchResult
import com.airbnb.lottie.network.LottieNetworkFetcher
import okhttp3.OkHttpClient

internal class NetworkFetchFactory(private val client: OkHttpClient) : LottieNetworkFetcher {
    override fun fetchSync(url: String): LottieFetchResult {
        return NetworkFetchResult(url, client)
    }
}
