/*
 * Drives the splash skip countdown by decrementing the view's counter, updating its text and
 * re-posting message 1 every second. Every dispatch is routed through MessageDispatch.
 */
package com.renvelix.splash.ui.view;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final SplashSkipView view;

    CountdownHandler(SplashSkipView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            view.remainingSeconds--;
            // Stops re-posting once the counter falls below zero. Starting at 3, the ticks show 2,
            // 1 and 0; the fourth tick makes it -1 and returns, leaving 0 on screen.
            if (view.remainingSeconds < 0) {
                return;
            }
            view.skipText.setText(String.valueOf(view.remainingSeconds));
            Message message = view.countdownHandler.obtainMessage(1);
            view.countdownHandler.sendMessageDelayed(message, 1000);
        }
        super.handleMessage(msg);
    }
    /**
     * Bypasses the overridden dispatchMessage, so MessageDispatch can hand the message back
     * without recursing.
     */
    final void dispatchDirect(Message msg) {
        super.dispatchMessage(msg);
    }
    @Override
    public void dispatchMessage(Message msg) {
        MessageDispatch.dispatch(this, msg);
    }
}
