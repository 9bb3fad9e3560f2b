/*
 * Applies a successful comment load to the view on the main thread. A non-empty list is shown in
 * full. Otherwise a placeholder comment with the fy string and an empty id is shown. Either way,
 * exposure is reported once with whether real comments existed.
 */
package com.talnero.minivideo.adapter.barrage.widgets;

import funu.Comment2;
import funu.Consumer;

import java.util.List;

import video.watchit.R;

class PortraitCommentsConsumer implements Consumer<List<Comment2>> {
    final PortraitBarrageView portraitView;
    final String contentId;

    PortraitCommentsConsumer(PortraitBarrageView portraitBarrageView, String str) {
        this.portraitView = portraitBarrageView;
        this.contentId = str;
    }

    @Override
    public void accept(List<Comment2> comments) throws Exception {
        // Clears any retry flag so later attaches or connectivity changes do not fetch again.
        this.portraitView.loadFailed = false;
        boolean hasComment = false;
        // A null list is treated like an empty one.
        if (comments != null && comments.size() > 0) {
            this.portraitView.showComments(this.contentId, comments);
            hasComment = true;
        } else {
            Comment2 empty = new Comment2();
            empty.content = this.portraitView.getContext().getResources().getString(R.string.fy);
            // The empty id is what makes CommentViewHolder pick the h_ avatar placeholder.
            empty.id = "";
            this.portraitView.showComment(this.contentId, empty);
        }
        this.portraitView.reportExposure(hasComment);
    }
}
