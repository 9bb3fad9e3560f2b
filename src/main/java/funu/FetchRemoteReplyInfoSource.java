package funu;

import com.torlabex.comment.CommentFacade;

import org.json.JSONObject;

/**
 * Loads a page of an item's comments from the server: the first page when lastId is empty, else
 * the page after lastId.
 */
class FetchRemoteReplyInfoSource implements io.reactivex.ObservableOnSubscribe<ReplyInfo> {
    final FeedRepository owner;
    final String itemId;
    final String lastId;
    final JSONObject extraParams;

    FetchRemoteReplyInfoSource(FeedRepository owner, String itemId, String lastId, JSONObject extraParams) {
        this.owner = owner;
        this.itemId = itemId;
        this.lastId = lastId;
        this.extraParams = extraParams;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<ReplyInfo> emitter) throws Exception {
        emitter.onNext(fetch(itemId, null, lastId, 20, extraParams));
        emitter.onComplete();
    }

    /** A page from the server, marked successful; an empty page when the server sent none. */
    static ReplyInfo fetch(String itemId, String commentId, String lastId, int pageSize, JSONObject extraParams)
            throws Exception {
        ReplyInfo replyInfo = CommentFacade.loadComments(itemId, commentId, lastId, pageSize, extraParams);
        if (replyInfo == null) {
            return new ReplyInfo();
        }
        replyInfo.success = true;
        return replyInfo;
    }
}
