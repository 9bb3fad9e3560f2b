package com.pelrara.mmkv.init;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Starts MMKV under the application's files directory and keeps the application context for the
 * stores opened afterwards. Throws when MMKV's native library cannot be loaded.
 */
public class MmkvInitializer {
    private volatile Context context;

    public void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MMKV.initialize(app);
        this.context = app;
    }

    public Context getContext() {
        return context;
    }
}
