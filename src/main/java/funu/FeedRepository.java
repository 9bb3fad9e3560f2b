/*
 * Builds RxJava Observables for comment and reply work: fetching reply info, submitting, syncing
 * and deleting comments, and listing items. Each source class is given this repository, and every
 * public Observable subscribes on ThreadPools.EXECUTOR and delivers on the Android main thread, so
 * observers can touch the UI directly. createItem is a static helper that builds a local Comment2
 * for the signed-in user.
 */
package funu;

import com.talnero.user.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedRepository {
    /**
     * A plain HashMap with no synchronization, package-visible and handed along with the
     * repository to the source classes.
     */
    Map<String, ReplyInfo> cache = new HashMap<>();

    /**
     * Returns the source without scheduling; fetchFromRequest adds the thread switching.
     */
    private io.reactivex.Observable<ReplyInfo>
    buildSource(ReplyItem replyItem, JSONObject json) {

        // An item that is its own parent passes an empty parent id; for example id "a" with
        // parentId "a" gives "", while parentId "b" gives "b".
        String replyIdOf = replyItem.id.equals(replyItem.parentId)
                ? "" : replyItem.parentId;

        return io.reactivex.Observable.create(new FetchReplyInfoSource(this,
                replyItem, replyIdOf, json));
    }

    public io.reactivex.Observable<ReplyInfo> fetchRemote(
            String portalName, String prefix, String scope, JSONObject json) {

        return io.reactivex.Observable.create(
                new FetchRemoteReplyInfoSource(this, portalName, prefix, json))
                .subscribeOn(Schedulers
                        .from(ThreadPools.EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public io.reactivex.Observable<ReplyInfo> fetchFromRequest(
            ReplyItem replyItem, JSONObject json) {

        return buildSource(replyItem, json)
                .subscribeOn(Schedulers
                        .from(ThreadPools.EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public io.reactivex.Observable<Comment2> submitReply(
            String parentSource, String replyKey,
            String postId, Comment2 comment2, String targetId) {

        // SubmitReplyMapper sits before observeOn, so the mapping also runs on the executor
        // thread, not the main thread.
        return io.reactivex.Observable.create(
                new SubmitReplySource(this, comment2,
                        parentSource, replyKey, postId))
                .map(new SubmitReplyMapper(this,
                        parentSource, postId,
                        comment2, targetId))
                .subscribeOn(Schedulers.from(ThreadPools.EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public io.reactivex.Observable<Object> pushItem(Comment2 item) {
        return io.reactivex.Observable.create(
                new CommentSyncEmitter(this, item))
                .subscribeOn(Schedulers.from(ThreadPools.EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
    }


    public io.reactivex.Observable<Object> deleteItem(String itemId, String opinionId) {
        return io.reactivex.Observable.create(
                new DeleteItemSource(this, itemId, opinionId))
                .subscribeOn(Schedulers.from(ThreadPools.EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Comment2 createItem(
            String content, String itemId, String commentId, Comment2 entity, String userId) {
        // With no signed-in user no comment is built and null is returned, so callers must handle
        // null.
        if (UserManager.getInstance().getCurrentUser() == null) {
            return null;
        }

        Comment2 replyInfo = new Comment2();

        replyInfo.id = commentId;
        replyInfo.itemId = itemId;
        replyInfo.liked = false;
        replyInfo.replyInfo = null;
        replyInfo.content = content;
        replyInfo.likeCount = 0;
        replyInfo.replyCount = 0;
        // A new comment starts local, unliked and with zero like and reply counts, stamped with
        // the device time in milliseconds.
        replyInfo.createTime = System.currentTimeMillis();
        replyInfo.isLocal = true;
        replyInfo.isAuthor = userId != null
                && userId.equals(UserManager.getInstance().getCurrentUser().mUserId);

        if (entity != null) {
            replyInfo.replyTo = entity.author;
            // A reply to a top-level comment has that comment as its root; a reply to a reply
            // keeps the target's root.
            if (entity.isTopLevel()) {
                replyInfo.rootId = entity.id;
            } else {
                replyInfo.rootId = entity.rootId;
            }
        }

        // Author details come from the current user at call time, together with LoginManager's
        // avatar URL.
        replyInfo.author = new Comment2.CommentEntityBuilder();
        replyInfo.author.userId = UserManager.getInstance().getCurrentUser().mUserId;
        replyInfo.author.avatarUrl = LoginManager.getAvatarUrl();
        replyInfo.author.name = UserManager.getInstance().getCurrentUser().mNickname;

        return replyInfo;
    }

    public io.reactivex.Observable<List<ContentValueBean>>
    listItems(String postId, String replyId) {
        return io.reactivex.Observable.create(
                new ListItemsSource(this, postId, replyId))
                .subscribeOn(Schedulers
                        .from(ThreadPools.EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
