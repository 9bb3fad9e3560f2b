package funu;

import io.reactivex.Observable;

/**
 * Loads a video's comments for the barrage as a stream: one page from the server when subscribed.
 */
public class RxObservableFactory implements IBarrageInteractor {

    /**
     * The page of pageSize comments after lastId (the first page when lastId is empty); commentId
     * names a comment whose replies are wanted instead.
     */
    public Observable<ReplyInfo> createUiObservable(String itemId, String commentId, int pageSize, String lastId) {
        return Observable.fromCallable(() -> FetchRemoteReplyInfoSource.fetch(itemId, commentId, lastId, pageSize, null));
    }
}
