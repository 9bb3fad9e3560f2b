package com.talnero.ads;

import android.content.Intent;

import com.talnero.ads.app.AppManager;

/**
 * Runs the receiver's handling of a package intent, then notifies AppManager with the same
 * operation.
 */
class IntentDispatchTask implements Runnable {
    final CpiPackageReceiver owner;
    final Intent intent;
    final String operate;

    IntentDispatchTask(CpiPackageReceiver receiver, Intent intent, String operate) {
        this.owner = receiver;
        this.intent = intent;
        this.operate = operate;
    }

    @Override
    public void run() {
        this.owner.handleReceiveIntent2(this.intent, this.operate);
        AppManager.onOperate(this.operate);
    }
}
