/*
 * Handles one loaded page of replies. The replies are inserted into the comment view after the
 * last shown reply, or after the parent comment on the first page. The new last reply is recorded,
 * loading ends, the next page token is saved and an unfold action is reported.
 */
package funu;

import android.text.TextUtils;

import java.util.List;

class CommentLoadConsumer implements Consumer<ReplyInfo> {
    final CommentPresenter presenter;
    final ReplyItem replyItem;

    CommentLoadConsumer(CommentPresenter commentPresenter, ReplyItem item) {
        this.presenter = commentPresenter;
        this.replyItem = item;
    }

    @Override
    public void accept(ReplyInfo replyInfo) throws Exception {
        // A page with no comments skips insertion but still clears loading and stores the token.
        if (!(replyInfo == null || replyInfo.comments == null || replyInfo.comments.size() <= 0)) {
            this.presenter.commentView.insertComments(TextUtils.isEmpty(this.replyItem.lastReplyId) ? this.replyItem.parentComment.id : this.replyItem.lastReplyId, replyInfo.comments);
            List<Comment2> list = replyInfo.comments;
            // This reply id becomes the anchor where the next page is inserted.
            this.replyItem.lastReplyId = list.get(list.size() - 1).id;
        }
        this.replyItem.loading = false;
        this.replyItem.parentComment.replyInfo.nextPageToken = replyInfo.nextPageToken;
        this.presenter.commentView.loadReplyComplete(this.replyItem);
        this.presenter.reportReplyAction(this.replyItem, "unfold");
    }
}
