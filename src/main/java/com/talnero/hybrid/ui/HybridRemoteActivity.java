/*
 * Sets up its helper the same way as HybridLocalActivity, and also tells the remote-activity
 * inject after creation and after destruction. Both calls are skipped when no inject is
 * registered.
 */
package com.talnero.hybrid.ui;

import android.os.Bundle;

import com.talnero.hybrid.HybridHelperFactory;
import com.talnero.hybrid.api.inject.HybridInject;
import com.talnero.hybrid.api.inject.IRemoteActivityInject;

public class HybridRemoteActivity extends BaseHybridActivity {

    IRemoteActivityInject mInjectInterface;

    public HybridRemoteActivity() {
        // Read once at construction, so an inject registered after that is not seen by this
        // instance.
        mInjectInterface = HybridInject.getRemoteActivityInject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHybridActivityHelper = HybridHelperFactory.create(this);
        mHybridActivityHelper.onCreate(savedInstanceState);

        if (mInjectInterface != null) {
            mInjectInterface.onHybridRemoteActivityCreate(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInjectInterface != null) {
            mInjectInterface.onHybridRemoteActivityDestroy(this);
        }
    }
}
