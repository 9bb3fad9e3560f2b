package com.talnero.hybrid.api.inject;

import android.app.Activity;

/**
 * Told when a remote hybrid page is created and destroyed.
 */
public interface IRemoteActivityInject {
    void onHybridRemoteActivityCreate(Activity activity);

    void onHybridRemoteActivityDestroy(Activity activity);
}
