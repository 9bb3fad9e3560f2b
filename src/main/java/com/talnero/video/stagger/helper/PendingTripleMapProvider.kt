/*
 * Supplies a new, empty concurrent map from channel id to a pending triple of ints and cards.
 */
package com.talnero.video.stagger.helper

import com.talnero.entity.card.SZCard
import java.util.concurrent.ConcurrentHashMap

internal object PendingTripleMapProvider : () -> ConcurrentHashMap<String, Triple<Int, Int, MutableList<SZCard>>> {
    override fun invoke()  = ConcurrentHashMap<String, Triple<Int, Int, MutableList<SZCard>>>()
}
