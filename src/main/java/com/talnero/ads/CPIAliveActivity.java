package com.talnero.ads;

import android.app.Activity;

/**
 * The page that the CPI keep-alive opens while an ad app's install work runs; its task's callback
 * (`ActivityFinishCallback`) closes it, and `funu.InstallRetryLifecycleCallbacks` reports its
 * opening by its class name.
 */
public class CPIAliveActivity extends Activity {
}
