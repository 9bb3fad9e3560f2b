package com.talnero.minivideo.v2.widget;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.follow.ui.view.FollowStatusView;

/**
 * The follow button of the end view: it stops the countdown, follows the video's author when the
 * user doesn't yet, and tells the end view's host.
 */
final class FollowClickListener implements FollowStatusView.FollowClickListener {
    private final PlayEndView endView;
    private final SZSubscriptionAccount account;

    FollowClickListener(PlayEndView endView, SZSubscriptionAccount account) {
        this.endView = endView;
        this.account = account;
    }

    @Override
    public void onFollowClick() {
        endView.cancel();
        if (!account.isFollowed()) {
            FollowManager.getInstance().follow(endView.getContext(), account, "play_end");
        }
        PlayEndCallback callback = endView.mCallback;
        if (callback != null) {
            callback.onAuthorFollowed(account);
        }
    }
}
