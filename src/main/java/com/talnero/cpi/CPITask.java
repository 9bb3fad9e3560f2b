package com.talnero.cpi;

import com.talnero.core.lang.AppContext;

/**
 * The CPI keep-alive work: the silent service that {@link AliveManager} runs.
 */
public class CPITask {

    /** Stops the silent service and its pending stops. */
    public static void stop() {
        AliveManager.getInstance(AppContext.getContext()).stopSilentService(AppContext.getContext());
    }
}
