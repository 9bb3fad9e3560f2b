/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): what its ad handlers
 * share here, a listener and its answers, each posted on the main thread as the SDK reports.
 */
package com.mintegral.msdk.out;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public abstract class NoFillHandler<L> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected L listener;

    protected void answer(Consumer<L> event) {
        final L target = listener;
        if (target != null) {
            MAIN.post(() -> event.accept(target));
        }
    }
}
