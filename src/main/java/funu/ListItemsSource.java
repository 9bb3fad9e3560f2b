package funu;

import com.torlabex.comment.CommentFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the suggested texts of an item's comment box; an item without any gives an empty list.
 */
class ListItemsSource implements io.reactivex.ObservableOnSubscribe<List<ContentValueBean>> {
    final FeedRepository owner;
    final String itemId;
    final String itemType;

    ListItemsSource(FeedRepository owner, String itemId, String itemType) {
        this.owner = owner;
        this.itemId = itemId;
        this.itemType = itemType;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<List<ContentValueBean>> emitter) throws Exception {
        List<ContentValueBean> templates = CommentFacade.getCommentTemplates(itemId, itemType);
        emitter.onNext(templates == null ? new ArrayList<ContentValueBean>() : templates);
        emitter.onComplete();
    }
}
