/*
 * Supplies a fresh, empty atomic holder for the current SZCard when invoked.
 */
package com.talnero.video.stagger.helper

import com.talnero.entity.card.SZCard
import java.util.concurrent.atomic.AtomicReference

internal object CardRefProvider : () -> AtomicReference<SZCard?> {

    override fun invoke() : AtomicReference<SZCard?> {
        return AtomicReference<SZCard?>()
    }
}
