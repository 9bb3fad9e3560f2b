package com.talnero.ads.base;

import android.content.Context;

/**
 * What an ad loader is made with: the context its network's SDK runs in.
 */
public class AdContext {
    private final Context context;

    public AdContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
