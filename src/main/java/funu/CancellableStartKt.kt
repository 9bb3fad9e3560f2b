/*
 * Starts a suspend lambda, with or without a receiver, as a new coroutine through its completion's
 * dispatcher in cancellable mode. An exception thrown while creating or starting it goes to the
 * completion instead of the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package funu

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.resumeCancellable

internal fun <T> (suspend () -> T).startCancellable(
    completion: Continuation<T>
) {
    try {
        // The coroutine is built without starting; intercepted() wraps it with the context's
        // dispatcher before the first resume.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellable(Unit)
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

internal fun <R, T> (suspend R.() -> T).startCancellable(
    receiver: R, completion: Continuation<T>
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellable(Unit)
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}
