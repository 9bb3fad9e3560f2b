/*
 * Runnable that builds the one-key follow dialog from the given list and shows it through the
 * fragment's activity. It wires selection back to the presenter through FollowSelectionListener
 * and records on the presenter that the dialog was shown.
 */
package com.renvelix.main.home.subs.presenter;

import com.renvelix.main.home.subs.INestedSubscriptionView;
import com.renvelix.main.home.subs.feed.SubsFeedFollowDialogFragment;

import java.util.List;

class ShowFollowDialogTask implements Runnable {
    final NestedSubscriptionPresenter<INestedSubscriptionView> presenter;
    final List followList;

    ShowFollowDialogTask(NestedSubscriptionPresenter presenter, List followList) {
        this.presenter = presenter;
        this.followList = followList;
    }

    @Override
    public void run() {
        // The dialog is kept on the presenter, so a later run replaces the reference to the
        // earlier one.
        presenter.subsFeedFollowDialogFragment = new SubsFeedFollowDialogFragment(presenter.getView().getRequestManagerEx(),followList);
        presenter.subsFeedFollowDialogFragment.setFollowCallBack(new FollowSelectionListener(this));
        // getActivity() must be non-null when this runs, so the fragment has to be attached; the
        // dialog is shown under the oneKeyFollowDialog tag.
        presenter.subsFeedFollowDialogFragment.safeShow(presenter.getView().getFragment().getActivity().getSupportFragmentManager(),"oneKeyFollowDialog");
        presenter.hasShowBatchFollowDialog = true;
        // Sets the shown flag and adds to the count only after safeShow returns.
        presenter.addDialogShowCount();
    }
}
