/*
 * Click listener that asks NetworkUtils to check the network from the message list fragment's
 * context, passing a NetworkReadyListener to react.
 */
package com.lenovo.anyshare.help.feedback.msg.fragment;

import android.view.View;

import funu.NetworkUtils;

class NetworkCheckClickListener implements View.OnClickListener {
    final FeedbackMessageListFragment fragment;

    NetworkCheckClickListener(FeedbackMessageListFragment feedbackMessageListFragment) {
        this.fragment = feedbackMessageListFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NetworkUtils.checkNetwork(this.fragment.mContext, new NetworkReadyListener(this));
    }
}
