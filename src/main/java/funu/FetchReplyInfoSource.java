package funu;

import org.json.JSONObject;

/**
 * Loads the next page of replies of the comment a "view more" row belongs to, after the last
 * reply shown; the row is marked loading until the page is handled.
 */
class FetchReplyInfoSource implements io.reactivex.ObservableOnSubscribe<ReplyInfo> {
    final FeedRepository owner;
    final ReplyItem replyItem;
    final String parentId;
    final JSONObject extraParams;

    FetchReplyInfoSource(FeedRepository owner, ReplyItem replyItem, String parentId, JSONObject extraParams) {
        this.owner = owner;
        this.replyItem = replyItem;
        this.parentId = parentId;
        this.extraParams = extraParams;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<ReplyInfo> emitter) throws Exception {
        replyItem.loading = true;
        emitter.onNext(FetchRemoteReplyInfoSource.fetch(replyItem.itemId, replyItem.parentComment.id,
                replyItem.lastReplyId, 10, extraParams));
        emitter.onComplete();
    }
}
