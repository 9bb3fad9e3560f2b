/*
 * Logs each Throwable it receives as text under the WATCHIT_APP tag, first swapping an
 * UndeliverableException for its cause.
 */
package com.renvelix.app.launch.task.oncreate;

import funu.Consumer;

import io.reactivex.exceptions.UndeliverableException;

import com.talnero.core.Logger;

class RxErrorLogger implements Consumer<Throwable> {

    final CommonMainTask mainTask;

    RxErrorLogger(CommonMainTask mainTask) {
        this.mainTask = mainTask;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        // A null error is ignored, so nothing is logged for it.
        if (error == null) {
            return;
        }

        // Log the wrapped exception instead of the undeliverable wrapper
        if (error instanceof io.reactivex.exceptions.UndeliverableException) {
            error = error.getCause();
        }

        Logger.log("WATCHIT_APP", error.toString());
    }
}
