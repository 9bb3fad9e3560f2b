/*
 * Forwards the post menu's download-setting and report choices to the matching presenter handlers,
 * and ignores dismissal.
 */
package com.renvelix.main.home.subs.presenter;

import com.talnero.post.bean.PostEntity;
import com.talnero.profile.post.PostOperateDialogFragment;

class PostOperateListener  implements PostOperateDialogFragment.OperateCallback {
    final NestedSubscriptionPresenter presenter;

    PostOperateListener(NestedSubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onDownloadSetting(PostEntity postEntity) {
        // The same post entity is passed on, so the presenter acts on the post the menu was opened
        // for.
        presenter.handleDownloadSetting(postEntity);
    }

    @Override
    public void onReport(PostEntity postEntity) {
        presenter.handleReport(postEntity);
    }


}
