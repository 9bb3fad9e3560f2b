/*
 * Settings factory whose wrapContext swaps each incoming context for the primary context that
 * ContextProvider returns for it. The FunuApp reference is held alongside it.
 */
package com.renvelix.app;

import android.content.Context;

import com.talnero.core.Settings;

import funu.ContextProvider;

class ContextWrapperProvider implements Settings.ContextWrapperFactory {
    final FunuApp app;

    ContextWrapperProvider(FunuApp app) {
        this.app = app;
    }

    @Override // com.talnero.core.Settings.ContextWrapperFactory
    public Context wrapContext(Context context) {
        return ContextProvider.getInstance().getPrimaryContext(context);
    }
}
