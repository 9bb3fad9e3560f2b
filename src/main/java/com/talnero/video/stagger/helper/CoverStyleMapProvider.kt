/*
 * Supplies a new, empty concurrent map from string keys to cover styles.
 */
package com.talnero.video.stagger.helper

import com.talnero.entity.card.CoverStyle
import java.util.concurrent.ConcurrentHashMap

internal object CoverStyleMapProvider : () -> ConcurrentHashMap<String, CoverStyle> {
    override fun invoke() = ConcurrentHashMap<String, CoverStyle>()
}
