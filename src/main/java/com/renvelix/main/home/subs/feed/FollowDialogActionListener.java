/*
 * Routes the batch follow bar's actions to the follow dialog. Select all and unselect all go
 * straight to the fragment. Follow all hands the model's checked accounts to the fragment's follow
 * callback and closes the dialog.
 */
package com.renvelix.main.home.subs.feed;

import android.util.Pair;

import com.renvelix.main.home.subs.model.CheckOrFollowModel;
import com.renvelix.main.home.widgets.BatchFollowLayout;
import com.talnero.core.net.NetUtils;
import com.talnero.core.utils.ui.ToastUtils;

import video.watchit.R;

class FollowDialogActionListener implements BatchFollowLayout.BatchFollowCallback {

    final SubsFeedFollowDialogFragment fragment;
    final CheckOrFollowModel model;

    FollowDialogActionListener(SubsFeedFollowDialogFragment fragment, CheckOrFollowModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onSelectAll() {
        fragment.handleSelectAll();
    }

    @Override
    public void onFollowAll() {
        // Without a follow callback the tap does nothing, not even the network check.
        if (fragment.mFollowCallBack != null) {
            // Following goes ahead when either flag of the network state pair is true. When both
            // are false, a toast is shown and the dialog stays open.
            Pair<Boolean, Boolean> pair = NetUtils.getNetworkState(fragment.getView().getContext());
            if (pair.first || pair.second) {
                fragment.mFollowCallBack.onAccountsChecked(model.getCheckedAuthorList());
                fragment.dismiss();
            } else {
                ToastUtils.show(R.string.rn, 0);
            }
        }
    }

    @Override
    public void onUnselectAll() {
        fragment.handleUnSelectAll();
    }

    @Override
    public void onBatchFollow(int follow_count) {
    }
}
