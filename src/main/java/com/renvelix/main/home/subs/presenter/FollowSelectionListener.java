/*
 * Passes the accounts checked in the follow dialog to the presenter's batch follow, with true as
 * the second argument.
 */
package com.renvelix.main.home.subs.presenter;

import com.renvelix.main.home.subs.feed.FollowAccountsCallback;
import com.talnero.entity.item.info.SZSubscriptionAccount;

import java.util.Set;

class FollowSelectionListener implements FollowAccountsCallback {
    final ShowFollowDialogTask showDialog;

    FollowSelectionListener(ShowFollowDialogTask showDialog) {
        this.showDialog = showDialog;
    }

    @Override
    public void onAccountsChecked(Set<SZSubscriptionAccount> checkedAuthorList) {
        // Reaches the presenter through the ShowFollowDialogTask that created this listener.
        showDialog.presenter.handleBatchFollow(checkedAuthorList,true);
    }
}
