/*
 * Sets both of the activity's click counters back to 0 for any message, whatever its what value.
 * Each message first passes through MainThreadMessageHelper, which may record it.
 */
package com.lenovo.anyshare.activity;

import android.os.Handler;
import android.os.Message;

class ClickResetHandler extends Handler {
    final AboutActivity activity;

    ClickResetHandler(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.mCurClickTimes = 0;
        activity.mCurClickLogoTimes = 0;
    }

    /**
     * Gives the helper a route to Handler's own dispatch, since calling dispatchMessage would loop
     * back into the override.
     */
    final void dispatchToSuper(Message msg) {
        super.dispatchMessage(msg);
    }

    @Override
    public void dispatchMessage(Message msg) {
        MainThreadMessageHelper.dispatch(this,msg);
    }
}
