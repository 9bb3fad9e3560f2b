/*
 * Returns a new, empty concurrent map from string keys to integer-keyed flags.
 */
package com.talnero.video.stagger.helper

import java.util.concurrent.ConcurrentHashMap

internal val insertedFlagMapProvider: () -> ConcurrentHashMap<String, MutableMap<Int, Boolean>> = {
    ConcurrentHashMap<String, MutableMap<Int, Boolean>>()
}
