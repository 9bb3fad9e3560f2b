/*
 * Turns a tap on the author follow control into a view-model event, chosen by the account's follow
 * state at tap time. A followed account posts a Pair of the item and 0 on the click-account
 * LiveData. An account not followed posts true on the click-follow LiveData. Either post is
 * skipped when the view model or its LiveData is null.
 */
package com.talnero.minivideo.v2.widget;

import androidx.lifecycle.MutableLiveData;

import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.ui.view.FollowStatusView;
import com.talnero.minivideo.v2.vm.EventViewModel;

import kotlin.Pair;

final class VideoAuthorFollowListener implements FollowStatusView.FollowClickListener {

    final VideoAuthorView authorView;

    final SZSubscriptionAccount account;

    final SZItem item;

    VideoAuthorFollowListener(VideoAuthorView authorView, SZSubscriptionAccount account, SZItem item) {
        this.authorView = authorView;
        this.account = account;
        this.item = item;
    }

    @Override
    public final void onFollowClick() {
        EventViewModel model;
        MutableLiveData liveData;
        // account must be non-null because it is read without a check. isFollowed is read on every
        // tap, so the branch uses the latest state rather than the state when this listener was
        // built.
        if (this.account.isFollowed()) {
            model = this.authorView.getMEventVM();
            if (model != null) {
                liveData = model.getClickAccountLD();
                if (liveData != null) {
                    liveData.setValue(new Pair(this.item, 0));
                }
            }
        } else {
            model = this.authorView.getMEventVM();
            if (model != null) {
                liveData = model.getClickFollowLD();
                if (liveData != null) {
                    liveData.setValue(true);
                }
            }
        }

    }
}
