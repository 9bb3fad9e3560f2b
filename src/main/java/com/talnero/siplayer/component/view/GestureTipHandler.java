/*
 * Handler that drives a GestureTipView's show and hide cycle by message code: 1 builds enter and
 * exit animators and plays them, 2 starts the hide animation, and 3 removes the view from layout.
 * Any other code is ignored. Every message passes through MessageDeliverer before this normal
 * handling.
 */
package com.talnero.siplayer.component.view;

import android.animation.Animator;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class GestureTipHandler extends Handler {
    final GestureTipView tipView;

    GestureTipHandler(GestureTipView tipView) {
        this.tipView = tipView;
    }

    @Override  // android.os.Handler
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int what = message.what;
        if (what != 1) {
            if (what != 2) {
                if (what == 3) {
                    this.tipView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            this.tipView.startHideAnimation();
            return;
        }
        Animator exitAnimator = this.tipView.createExitAnimator();
        Animator enterAnimator = this.tipView.createEnterAnimator();
        this.tipView.playAnimators(enterAnimator, exitAnimator);
    }

    /**
     * Calls Handler.dispatchMessage directly, which goes on to handleMessage. MessageDeliverer
     * uses this because calling dispatchMessage on this class would loop back into deliver.
     */
    final void dispatchDirect(Message message) {
        super.dispatchMessage(message);
    }

    @Override  // android.os.Handler
    public void dispatchMessage(Message message) {
        MessageDeliverer.deliver(this, message);
    }
}
