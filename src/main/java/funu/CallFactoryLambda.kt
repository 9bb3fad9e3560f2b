/*
 * Builds an unexecuted OkHttp GET call for the owner's URL with the owner's client.
 */
package funu

import okhttp3.Call
import okhttp3.Request

internal class CallFactoryLambda(private val owner: NetworkFetchResult) : ClickAction<Call> {
    override fun invoke() = owner.client.newCall(Request.Builder().url(owner.url).build())
}
