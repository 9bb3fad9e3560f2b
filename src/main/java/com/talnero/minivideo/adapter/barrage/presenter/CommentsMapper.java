/*
 * Rx mapping step that turns one page of comments into barrage items. As a side effect it updates
 * the presenter's paging state and accumulated comment list, then delegates to processData.
 */
package com.talnero.minivideo.adapter.barrage.presenter;

import com.talnero.minivideo.adapter.barrage.model.BarrageItem;

import funu.Comment2;
import funu.ReplyInfo;
import io.reactivex.functions.Function;

import java.util.List;

class CommentsMapper implements Function<ReplyInfo, List<BarrageItem>> {

    final boolean append;

    final LandscapeBarragePresenter presenter;

    CommentsMapper(LandscapeBarragePresenter presenter, boolean append) {
        this.presenter = presenter;
        this.append = append;
    }

    @Override
    public List<BarrageItem> apply(ReplyInfo response) throws Exception {
        // Stats receive the page index before it is incremented, so the first page reports 0.
        presenter.statsVeShow(response, presenter.mRequestPageIndex);
        // If hasMore is true but the page is empty or null, no further page is requested.
        presenter.mHasReqNext = response.hasMore && response.comments != null
                && response.comments.size() > 0;
        List<Comment2> list = response.comments;
        if (list != null && !list.isEmpty()) {
            presenter.mCommentDataList.addAll(list);
        }
        ++presenter.mRequestPageIndex;
        // Null for an empty page. ErrorConsumer treats an empty id as meaning no page has loaded.
        presenter.mLastCommentId =
                list == null || list.isEmpty() ? null : list.get(list.size() - 1).id;
        return presenter.processData(append, response.comments);
    }
}
