/*
 * Each call returns a new, empty, sorted thread-safe set of strings.
 */
package com.talnero.video.stagger.helper

import java.util.concurrent.ConcurrentSkipListSet

internal val concurrentSkipListSetProvider: () -> ConcurrentSkipListSet<String> = {
    ConcurrentSkipListSet<String>()
}
