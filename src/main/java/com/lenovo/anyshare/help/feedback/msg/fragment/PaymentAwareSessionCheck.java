/*
 * Session check that passes when unread replies exist, using the payment flag for payment feedback
 * and the general flag otherwise; the parent check runs only if that flag is false.
 */
package com.lenovo.anyshare.help.feedback.msg.fragment;

import com.talnero.sdkfeedback.UnreadTracker;

import funu.SessionCheck;

class PaymentAwareSessionCheck extends SessionCheck {
    final FeedbackSessionListFragment fragment;

    PaymentAwareSessionCheck(FeedbackSessionListFragment feedbackSessionListFragment, String str) {
        super(str);
        this.fragment = feedbackSessionListFragment;
    }

    @Override // funu.SessionCheck
    public boolean check() {
        return (this.fragment.isPaymentFeedbackType() ? UnreadTracker.getInstance().isPaymentUnread() : UnreadTracker.getInstance().hasUnread()) || super.check();
    }
}
