/*
 * Lottie fetch result whose OkHttp call and response are both created lazily, on first need.
 */
package funu

import com.airbnb.lottie.network.LottieFetchResult
import java.io.InputStream
import okhttp3.Call
import okhttp3.OkHttpClient

internal class NetworkFetchResult(val url: String, val client: OkHttpClient) : LottieFetchResult {
    private val call by lazy(CallFactoryLambda(this)::invoke)
    /**
     * The first read of body, content type, error or success executes the call once; later reads
     * reuse the same response.
     */
    private val response by lazy(ResponseFetchLambda(this)::invoke)

    fun callOf(): Call = call

    override fun bodyByteStream(): InputStream = response.body()!!.byteStream()

    override fun close() {
        // Cancels only a call that has started and is not already cancelled; closing before any
        // read merely builds an unexecuted call.
        if (call.isExecuted && !call.isCanceled) {
            call.cancel()
        }
    }

    override fun contentType(): String? = response.body()?.contentType()?.toString()

    override fun error(): String? = response.message()

    override fun isSuccessful(): Boolean = response.isSuccessful
}
