/*
 * Reports a show event for each top-level comment row the first time it is bound. Rows are tracked
 * by comment id in the layout's showStatsSet, so scrolling back over a row does not report it
 * again.
 */
package com.talnero.comment;

import android.text.TextUtils;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.base.adapter.HeaderFooterRecyclerAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.comment.viewholder.CommentViewHolder;

import funu.Comment2;
import funu.StatsReporter;

class StatsItemBindListener implements HeaderFooterRecyclerAdapter.ItemCallback<Comment2> {
    final CommentLayout layout;

    StatsItemBindListener(CommentLayout commentLayout) {
        super();
        this.layout = commentLayout;
    }

    public void onBindBasicItem(BaseRecyclerViewHolder<Comment2> holder, int position) {
        // Only CommentViewHolder rows are reported. Replies, guides and view-more rows are bound
        // without stats.
        if (holder instanceof CommentViewHolder) {
            // The adapter position is added to the stats path, so the same comment can carry a
            // different path each time it moves.
            ClickStatsBean bean = layout.getStatsBean("/VideoImmersive/pinedcomment/" + holder.getAdapterPosition());
            Comment2 commentEntity = ((CommentViewHolder) holder).getData();
            String commentType = layout.getCommentType(commentEntity);
            // A comment with an empty type is neither reported nor added to the set, so a later
            // bind can still report it once getCommentType returns a value.
            if (!TextUtils.isEmpty(commentType) && !layout.showStatsSet.contains(commentEntity.id)) {
                bean.put("comment_type", commentType);
                bean.put("comment_id", commentEntity.id);
                bean.put("parent_comment_id", commentEntity.parentId);
                StatsReporter.reportShow(bean);
                layout.showStatsSet.add(commentEntity.id);
            }
        }
    }
}
