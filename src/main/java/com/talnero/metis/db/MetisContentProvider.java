package com.talnero.metis.db;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.ProviderInfo;

/**
 * Base of metis's content providers: attaching one is timed for the launch report under the
 * provider's class name.
 */
public abstract class MetisContentProvider extends ContentProvider {
    /** The base attach, without timing. */
    void attachInfoOriginal(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        ProviderInitializer.initAndLogTime(this, context, info);
    }
}
