/*
 * RxJava mapping function that extracts the response from a NetworkModule, for use with operators
 * such as map.
 */
package funu

import io.reactivex.functions.Function

object ResultUnwrapper : Function<NetworkModule,NetworkModule.Response> {
    override fun apply(module: NetworkModule): NetworkModule.Response {
        return module.response
    }
}
