/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): the interactive ad's
 * page. The stand-in has no ad to show: it tells its listener the show failed and closes.
 */
package com.mintegral.msdk.interactiveads.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mintegral.msdk.interactiveads.listener.InteractiveStatusListener;

public class InteractiveShowActivity extends Activity {
    public static InteractiveStatusListener interactiveStatusListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (interactiveStatusListener != null) {
            interactiveStatusListener.notifyShowFail("no ad to show");
        }
        finish();
    }
}
