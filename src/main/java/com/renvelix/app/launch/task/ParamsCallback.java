/*
 * ParamsInit callback registered by InitParamsTask; it keeps a reference to that task.
 */
package com.renvelix.app.launch.task;

import funu.ParamsInit;

class ParamsCallback implements ParamsInit.Callback {
    final InitParamsTask task;

    ParamsCallback(InitParamsTask task) {
        this.task = task;
    }
}
