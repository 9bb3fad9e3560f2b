/*
 * Each call returns a new, empty AtomicReference for holding a weak reference to a lifecycle
 * coroutine scope.
 */
package com.talnero.video.stagger.helper

import androidx.lifecycle.LifecycleCoroutineScope
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

internal val atomicScopeRefProvider: () -> AtomicReference<WeakReference<LifecycleCoroutineScope>> = {
    AtomicReference<WeakReference<LifecycleCoroutineScope>>()
}
