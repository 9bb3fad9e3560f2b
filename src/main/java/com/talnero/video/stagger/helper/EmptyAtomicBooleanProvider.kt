/*
 * Each call returns a new AtomicBoolean that starts out false.
 */
package com.talnero.video.stagger.helper

import java.util.concurrent.atomic.AtomicBoolean

internal val emptyAtomicBooleanProvider: () -> AtomicBoolean = { AtomicBoolean(false) }
