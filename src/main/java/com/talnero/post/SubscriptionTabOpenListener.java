/*
 * On the dialog's OK, opens the author detail screen for the logged-in user's own id with its post
 * tab selected; the remaining arguments are empty strings and null.
 */
package com.talnero.post;

import androidx.fragment.app.FragmentActivity;

import com.talnero.profile.AuthorDetailActivity;
import com.talnero.widget.dialog.base.DialogOkListener;

import funu.LoginManager;

final class SubscriptionTabOpenListener implements DialogOkListener {
    final FragmentActivity activity;

    @Override
    public final void onOK() {
        AuthorDetailActivity.startSubscriptionWithTab(SubscriptionTabOpenListener.this.activity, "", null, LoginManager.getUserId(), "", "tab_post");
    }

    SubscriptionTabOpenListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }
}
