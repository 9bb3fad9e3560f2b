/*
 * Executes the owner's call synchronously and returns its response.
 */
package funu

import okhttp3.Response

internal class ResponseFetchLambda(private val owner: NetworkFetchResult) : ClickAction<Response> {
    override fun invoke() = owner.callOf().execute()
}
