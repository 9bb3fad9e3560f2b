/*
 * Counts logo taps in the activity's mCurClickTimes1. A fifth tap sets the count back to 0, and
 * each earlier tap posts message 1 to mClickTimeCountHandler1 with a 2000 ms delay.
 */
package com.lenovo.anyshare.activity;

import android.view.View;

class LogoClickListener implements View.OnClickListener {
    final AboutActivity activity;

    LogoClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.mCurClickTimes1++;
        if (this.activity.mCurClickTimes1 >= 5) {
            this.activity.mCurClickTimes1 = 0;
        } else {
            this.activity.mClickTimeCountHandler1.sendEmptyMessageDelayed(1, 2000);
        }
    }
}
