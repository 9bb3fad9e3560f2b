/*
 * Handles a loaded page of comment replies: it updates the comment view, sets the footer or shows
 * the empty view, and reports a stats event. An empty commentId marks a top-level load rather than
 * a reply load. Stats use the owner's current page count.
 */
package funu;

import android.text.TextUtils;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;

import java.util.List;

class CommentLoadListener implements Consumer<ReplyInfo> {
    final CommentPresenter owner;
    final String commentId;

    CommentLoadListener(CommentPresenter presenter, String id) {
        owner = presenter;
        commentId = id;
    }

    @Override
    public void accept(ReplyInfo replyInfo) throws Exception {
        String netOnValue = "1";
        if (replyInfo != null) {
            List<Comment2> comments = replyInfo.comments;
            if (comments != null && comments.size() > 0) {
                // Replies are flattened by CommentPresenter before display. The flag is true only
                // for a top-level load.
                owner.commentView.updateCommentList(CommentPresenter.flattenReplies(replyInfo.comments), TextUtils.isEmpty(commentId));
                String pageStr = String.valueOf(owner.pageCount.get());
                ClickStatsBean statsBean = owner.commentView.getStatsBean("/comment/popup-" + pageStr);
                statsBean.page = pageStr;
                statsBean.addExtra("has_comment", String.valueOf(1));
                statsBean.addExtra("has_net", NetUtils.isConnected(AppContext.get()) ? "1" : "0");
                statsBean.addExtra("load_result", "OK");
                StatsReporter.report(statsBean);
            }
            // hasMore is checked even when the list was empty. With more pages the footer gets 0;
            // otherwise it gets 2, unless the branch below returns first.
            if (replyInfo.hasMore) {
                owner.commentView.updateFooterData(0);
            } else {
                if (TextUtils.isEmpty(commentId)) {
                    List<Comment2> commentList = replyInfo.comments;
                    // Only a top-level load with no comments and no further pages shows the empty
                    // view. It reports under the fixed path "/comment/popup-0" while page still
                    // holds the current count, and returns before any footer is set.
                    if (commentList == null || commentList.size() == 0) {
                        owner.commentView.showEmpty();
                        String pageStr = String.valueOf(owner.pageCount.get());
                        ClickStatsBean statsBean = owner.commentView.getStatsBean("/comment/popup-0");
                        statsBean.page = pageStr;
                        statsBean.addExtra("has_comment", String.valueOf(0));
                        statsBean.addExtra("has_net", !NetUtils.isConnected(AppContext.get()) ? "0" : netOnValue);
                        statsBean.addExtra("load_result", "EMPTY");
                        StatsReporter.report(statsBean);
                        return;
                    }
                }
                owner.commentView.updateFooterData(2);
            }
        } else {
            // A null result always reports EMPTY. has_comment is "1" only for a reply load whose
            // adapter already has items. A top-level load then shows the empty view, and a reply
            // load sets footer 1.
            String pageStr = String.valueOf(owner.pageCount.get());
            ClickStatsBean statsBean = owner.commentView.getStatsBean("/comment/popup-" + pageStr);
            statsBean.page = pageStr;
            statsBean.addExtra("has_comment", TextUtils.isEmpty(commentId) || owner.commentView.getAdapterItemCount() <= 0 ? "0" : "1");
            statsBean.addExtra("has_net", !NetUtils.isConnected(AppContext.get()) ? "0" : netOnValue);
            statsBean.addExtra("load_result", "EMPTY");
            StatsReporter.report(statsBean);
            if (TextUtils.isEmpty(commentId)) {
                owner.commentView.showEmpty();
            } else {
                owner.commentView.updateFooterData(1);
            }
        }
    }
}
