/*
 * Receives the batch-follow bar's callbacks and turns them into presenter calls, taking the
 * selected or full author lists from CheckOrFollowModel. After a batch follow it reports a click
 * event and tells the view to scroll back to the start and refresh. Follow-all passes false to
 * handleBatchFollow; the dialog path in FollowSelectionListener passes true.
 */
package com.renvelix.main.home.subs.presenter;

import com.renvelix.main.home.subs.INestedSubscriptionView;
import com.renvelix.main.home.subs.model.CheckOrFollowModel;
import com.renvelix.main.home.widgets.BatchFollowLayout;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.follow.FollowManager;

import funu.PveStatsBuilder;
import funu.StatsReporter;

class BatchFollowActions implements BatchFollowLayout.BatchFollowCallback {
    final NestedSubscriptionPresenter<INestedSubscriptionView> presenter;
    final CheckOrFollowModel model;

    BatchFollowActions ( NestedSubscriptionPresenter presenter,CheckOrFollowModel model ) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onBatchFollow(int followCount) {
        ClickStatsBean stats = new ClickStatsBean(presenter.getView().getContext());
        PveStatsBuilder builder = PveStatsBuilder.create(presenter.getStatsPage());
        builder.addPath("/feed");
        builder.addPath("/follow_all");
        // Builds a path of the stats page plus /feed and /follow_all.
        stats.path = builder.build();
        // The count is sent as a string parameter.
        stats.addParam("follow_count",followCount+"");
        StatsReporter.report(stats);
        presenter.getView().scrollToBeginAndRefreshEx();
    }

    @Override
    public void onFollowAll() {
        // Skips a repeated follow-all when the id stored in mBatchFollowId is already being
        // followed; when no id is stored, the request always proceeds.
        if(presenter.mBatchFollowId.get() != null) {
            if(FollowManager.getInstance().isFollowing(presenter.mBatchFollowId.get())) {
                return;
            }
        }
        presenter.handleBatchFollow(model.getCheckedAuthorList(),false);
    }

    @Override
    public void onUnselectAll() {
        presenter.handleUnSelectAll(model.getTotalList());
    }

    @Override
    public void onSelectAll() {
        presenter.handleSelectAll(model.getTotalList());
    }
}
