/*
 * Runs when subscribed: it asks CreatorCenterLoader for the config using the fragment's context,
 * emits the config only when it is non-null, and then completes, so a missing config gives a
 * stream that completes without emitting anything.
 */
package com.renvelix.main.pc

import funu.CreatorCenterInfo
import funu.CreatorCenterLoader
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.json.JSONException

internal class CreatorCenterSource<T>(private val fragment: MainPersonCenterFragment) :
    ObservableOnSubscribe<CreatorCenterInfo> {

    @Throws(JSONException::class)
    override fun subscribe(emitter: ObservableEmitter<CreatorCenterInfo>) {
        val info: CreatorCenterInfo? = CreatorCenterLoader.instance.getConfig(fragment.requireContext())
        if (info != null) {
            emitter.onNext(info)
        }
        emitter.onComplete()
    }
}
