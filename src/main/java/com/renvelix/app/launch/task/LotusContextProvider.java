/*
 * Settings context-wrapper provider installed by InitLotusTask; provide returns ContextProvider's
 * primary context for the context it is given.
 */
package com.renvelix.app.launch.task;

import android.content.Context;

import com.talnero.core.Settings;

import funu.ContextProvider;

class LotusContextProvider implements Settings.ContextWrapperProvider {
    /**
     * Back-reference to the task that created this provider.
     */
    final InitLotusTask task;

    LotusContextProvider(InitLotusTask task) {
        this.task = task;
    }

    @Override
    public Context provide(Context context) {
        return ContextProvider.getInstance().getPrimaryContext(context);
    }
}
