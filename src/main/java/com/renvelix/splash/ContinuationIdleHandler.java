/*
 * Idle handler that runs ContentNode's idle work for the given token and coroutine continuation
 * once the message queue goes idle.
 */
package com.renvelix.splash;

import android.os.MessageQueue;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

final class ContinuationIdleHandler implements MessageQueue.IdleHandler {
    final kotlinx.coroutines.i continuation;
    final MessageQueue queue;
    final int token;
    
    @Override
    public final boolean queueIdle() {
        try {
            ContentNode.onIdle(ContentNode.INSTANCE, token, continuation);
        } catch (Throwable th) {
            th.printStackTrace();
            Continuation cont = continuation;
            Result.Companion companion = Result.Companion;
            Object failure = ResultKt.createFailure(th);
            Result.constructor_impl(failure);
            cont.resumeWith(failure);
        }
        // Returning false removes the handler from the queue after one run, so each registration
        // fires once.
        return false;
    }

    ContinuationIdleHandler(kotlinx.coroutines.i cont, int idleToken, MessageQueue messageQueue) {
        continuation = cont;
        token = idleToken;
        queue = messageQueue;
    }
}
