/*
 * Sets the activity's mCurClickTimes1 back to 0 for any message. Each message first passes through
 * MainThreadDispatchHelper, which may record it before calling dispatchToSuper.
 */
package com.lenovo.anyshare.activity;

import android.os.Handler;
import android.os.Message;

class LogoClickResetHandler extends Handler {
    final AboutActivity activity;

    LogoClickResetHandler(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.mCurClickTimes1 = 0;
    }

    /**
     * Lets the helper reach Handler's own dispatch, since calling dispatchMessage would loop back
     * into the override.
     */
    final void dispatchToSuper(Message msg) {
        super.dispatchMessage(msg);
    }

    @Override
    public void dispatchMessage(Message msg) {
        MainThreadDispatchHelper.dispatch(this,msg);
    }
}
