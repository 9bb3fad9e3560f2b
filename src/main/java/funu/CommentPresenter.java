/*
 * Drives a comment panel for the item that the CommentView currently shows. It takes list-row
 * clicks, input-box events and dialog actions, reports a click statistic for most of them, and
 * turns them into repository calls whose RxJava subscriptions are all collected in one
 * DisposableContainer. initFromBundle starts the work by storing request extras and fetching the
 * first comment page and the item info. Later pages, reply pages, posts, likes and deletes each go
 * through the repository, and small consumer objects that are handed this presenter handle their
 * results. Shared fields tie the calls together: replyTarget, the pending post kept across a login
 * or network failure, and the set of threads already guided.
 */
package funu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lenovo.anyshare.imageloader.ImageContext;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.lenovo.anyshare.main.stats.bean.StatsEvent;
import com.talnero.base.activity.BaseActivity;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.comment.CommentMarker;
import com.talnero.comment.CommentView;
import com.talnero.comment.ui.CommentEditDialog;
import com.talnero.comment.ui.CommentReportDialog;
import com.talnero.comment.viewholder.CommentViewHolder;
import com.talnero.component.login.config.LoginConfig;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.core.stats.EventStats;
import com.talnero.core.stats.StatsTracker;
import com.talnero.core.utils.ui.EmojiUtils;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.entity.user.SZUser;
import com.talnero.imageloader.ImageLoader;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.stats.ItemStats;
import com.talnero.user.UserManager;
import com.talnero.widget.dialog.base.DialogBuilder;

import com.torlabex.comment.InputKeyboard;
import com.torlabex.comment.interfaces.InputCallback;
import com.torlabex.comment.ui.CommentInputView;
import com.torlabex.comment.ui.WordLimitFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import video.watchit.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter class for comment functionality
 * 
 * Handles business logic for comments, including loading, posting, liking, and deleting comments
 */
public class CommentPresenter implements CommentMarker, InputCallback, HolderItemClickListener, CommentEditDialog.ContentDelegate.ActionListener, CommentInputView.OnEmojiEventListener, WordLimitFilter.WordLimitListener {

    // UI component references
    CommentView commentView;
    /**
     * Built in the constructor with this presenter as its InputCallback, so sends, text updates
     * and close clicks from the input come back to this class.
     */
    InputKeyboard inputView;
    /**
     * Holds every subscription started here. onPopupClose disposes it as a whole, and resetState
     * replaces it with a new container.
     */
    DisposableContainer disposables;

    // Comment repository
    FeedRepository repository;
    /**
     * Each of these three keeps the latest request of its kind, so that a new call can dispose the
     * older one and drop it from the container before it starts its own.
     */
    private Disposable loadDisposable;
    private Disposable refreshDisposable;
    private Disposable moreRepliesDisposable;
    /**
     * Paired with likeCommentId: a new like on the same comment id disposes this subscription
     * first.
     */
    Disposable likeDisposable;
    private String likeCommentId;
    private String pageTag;

    // Comment being replied to
    private Comment2 replyTarget = null;

    // Current page count
    AtomicInteger pageCount = new AtomicInteger(0);

    // Pending comment to post after login
    String pendingText;
    /**
     * pendingText and pendingReplyTarget keep a post that could not go out, because there was no
     * network or the user was logged out, together with the comment it answered. updateInputView
     * puts the text back into the input.
     */
    Comment2 pendingReplyTarget;
    /**
     * Set to true only by postComment when it stops for login. resumePendingPost posts the kept
     * text only while this is true.
     */
    private boolean waitingForLogin = false;

    // Extra request parameters built from the launch bundle
    private JSONObject extraParams = null;

    // Set of comment IDs where guide has already been shown
    HashSet<String> guidedIds = new HashSet<>();

    /**
     * Round-robin position into the hint list. nextHintText takes it modulo the list size before
     * each use, so it stays valid when the list length changes.
     */
    int hintIndex = 0;
    /**
     * When this list is empty, nextHintText falls back to three built-in strings.
     */
    List<ContentValueBean> hints = new ArrayList<>();

    /**
     * Picks the container that the input keyboard attaches to. Inside a BaseActivity it looks up
     * the first id and then the second one if the first is missing. Any other context uses the
     * view's own content view.
     */
    public CommentPresenter(CommentView view) {
        commentView = view;
        ViewGroup group;
        if (view.getContext() instanceof BaseActivity) {
            group = (ViewGroup) ((BaseActivity) view.getContext()).findViewById(R.id.w5);
            if (group == null) {
                group = (ViewGroup) ((BaseActivity) view.getContext()).findViewById(R.id.ao_);
            }
        } else {
            group = view.getContentView();
        }
        inputView = new InputKeyboard(view.getContext(), group, this);
        // One object serves as both listeners.
        inputView.setEmojiClickListener(this);
        inputView.setWordLimitListener(this);
        // Each presenter owns its container and repository, so two comment panels never share
        // subscriptions.
        disposables = new DisposableContainer();
        repository = new FeedRepository();
    }

    /**
     * Get the author id of the current item
     */
    private String getSzItemId() {
        // Returns the item's author id, not the item id. loadComments and postComment pass it to
        // the repository alongside the item id. It is null when no item is set.
        if (commentView.getSZItem() != null) {
            return commentView.getSZItem().getAuthorId();
        } else {
            return null;
        }
    }

    /**
     * Update user avatar in input field and header
     */
    public void refreshUserAvatar() {
        // Both avatar views are made visible first. A logged-in user with an avatar URL gets the
        // image loaded into both views, with drawable q3 as the placeholder. A user with no URL,
        // or a logged-out user, gets drawable q2 in both.
        if (inputView.getAvatarView() != null) {
            inputView.getAvatarView().setVisibility(View.VISIBLE);
        }
        if (commentView.getUserAvatarView() != null) {
            commentView.getUserAvatarView().setVisibility(View.VISIBLE);
        }
        if (LoginManager.isLogin()) {
            if (TextUtils.isEmpty(LoginManager.getAvatarUrl())) {
                inputView.getAvatarView().setImageResource(R.drawable.q2);
                commentView.getUserAvatarView().setImageResource(R.drawable.q2);
            } else {
                ImageLoader.loadUri(ImageContext.from(commentView.getContext()), LoginManager.getAvatarUrl(), inputView.getAvatarView(), R.drawable.q3);
                ImageLoader.loadUri(ImageContext.from(commentView.getContext()), LoginManager.getAvatarUrl(), commentView.getUserAvatarView(), R.drawable.q3);
            }
        } else {
            inputView.getAvatarView().setImageResource(R.drawable.q2);
            commentView.getUserAvatarView().setImageResource(R.drawable.q2);
        }
    }

    /**
     * Handle child item click events
     */
    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder holder, int position, Object item, int viewId) {
        // viewId is an action code sent by the row holders, and item is the row's data object.
        // Cases that also need a holder or item type check with instanceof and ignore a mismatch.
        switch (viewId) {
            case 10: {
                commentView.clickFollow();
                break;
            }
            case 6: {
                // Same handling as in onHolderChildViewEvent: the footer is updated and the next
                // page is requested after the last loaded comment id.
                commentView.updateFooterData(0);
                loadComments(commentView.getLastId());
                break;
            }
            case 8: {
                if (commentView != null) {
                    // The tapped avatar belongs to a comment, so the author is taken from the row
                    // data and not from the item.
                    Comment2 commentEntity = (Comment2) item;
                    commentView.onAvatarClick(commentEntity.author);

                    ClickStatsBean statsBean = new ClickStatsBean(commentView.getContext());
                    PveStatsBuilder pveStatsBuilder = commentView.getPVEBuilder();
                    pveStatsBuilder.append("/comment/avater");
                    statsBean.pve = pveStatsBuilder.build();
                    statsBean.action = "avatar";
                    statsBean.put("content_id", commentEntity.itemId);
                    statsBean.put("item_type", commentEntity.itemType);
                    statsBean.put("comment_id", commentEntity.id);
                    statsBean.put("parent_comment_id", commentEntity.parentId);
                    StatsReporter.reportClick(statsBean);
                }
                break;
            }
            case 11: {
                // The header input starts a top-level comment, so openInput clears any earlier
                // reply target.
                ClickStatsBean statsBean = commentView.getStatsBean("/comment/header_input");
                statsBean.action = "reply";
                StatsReporter.reportClick(statsBean);
                openInput(false);
                break;
            }
            case 9: {
                commentView.navigateToAuthor();
                ClickStatsBean statsBean = new ClickStatsBean(commentView.getContext());
                PveStatsBuilder pveStatsBuilder = commentView.getPVEBuilder();
                pveStatsBuilder.append("/comment/avatar_creator");
                statsBean.pve = pveStatsBuilder.build();
                statsBean.action = "avatar";
                StatsReporter.reportClick(statsBean);

                break;
            }
            case 12: {
                if (item instanceof Comment2) {
                    Comment2 commentEntity = (Comment2) item;
                    // Setting replyTarget before updateInputView lets the input prefill the reply
                    // prefix with this author's name. The same target is read later by onSendClick
                    // and postComment.
                    replyTarget = commentEntity;
                    updateInputView(false);

                    if (commentView != null) {
                        ClickStatsBean statsBean = new ClickStatsBean(commentView.getContext());
                        int itemPosition = commentView.getAdapterPosition(commentEntity);
                        PveStatsBuilder pveStatsBuilder = commentView.getPVEBuilder();
                        pveStatsBuilder.append("/comment/" + itemPosition);
                        statsBean.pve = pveStatsBuilder.build();
                        statsBean.put("content_id", commentEntity.itemId);
                        statsBean.put("item_type", commentEntity.itemType);
                        statsBean.put("comment_id", commentEntity.id);
                        // Only this case and the plain-comment branch of case 2 set click_reply,
                        // with "true" here and "false" there, so the two ways of starting a reply
                        // can be told apart.
                        statsBean.put("click_reply", "true");
                        statsBean.put("parent_comment_id", commentEntity.parentId);
                        String commentType = commentView.getCommentType(replyTarget);
                        if (!TextUtils.isEmpty(commentType)) {
                            statsBean.put("comment_type", commentType);
                        }
                        statsBean.action = "reply";
                        statsBean.position = String.valueOf(itemPosition);
                        StatsReporter.reportClick(statsBean);
                    }
                }
                break;
            }
            case 2: {
                // A just-inserted reply row answers its base comment, so base becomes the reply
                // target and the statistic records the row's source.
                if (item instanceof InsertedReplyItem) {
                    InsertedReplyItem insertedReplyItem = (InsertedReplyItem) item;
                    replyTarget = insertedReplyItem.base;
                    updateInputView(false);

                    if (commentView != null) {
                        ClickStatsBean statsBean = new ClickStatsBean(commentView.getContext());
                        PveStatsBuilder pveStatsBuilder = commentView.getPVEBuilder();
                        pveStatsBuilder.append("/comment/immediate");
                        statsBean.pve = pveStatsBuilder.build();
                        statsBean.put("content_id", insertedReplyItem.itemId);
                        statsBean.put("item_type", insertedReplyItem.itemType);
                        statsBean.put("parent_comment_id", insertedReplyItem.parentId);
                        statsBean.put("source", insertedReplyItem.source);
                        StatsReporter.reportClick(statsBean);
                    }
                } else if (item instanceof Comment2) {
                    Comment2 commentEntity = (Comment2) item;
                    replyTarget = commentEntity;
                    updateInputView(false);

                    if (commentView != null) {
                        ClickStatsBean statsBean = new ClickStatsBean();
                        statsBean.setContext(commentView.getContext());
                        int itemPosition = commentView.getAdapterPosition(commentEntity);
                        PveStatsBuilder pveStatsBuilder = commentView.getPVEBuilder();
                        pveStatsBuilder.append("/comment/" + itemPosition);
                        statsBean.pve = pveStatsBuilder.build();
                        statsBean.put("content_id", commentEntity.itemId);
                        statsBean.put("item_type", commentEntity.itemType);
                        statsBean.put("comment_id", commentEntity.id);
                        statsBean.put("click_reply", "false");
                        statsBean.put("parent_comment_id", commentEntity.parentId);
                        String commentType = commentView.getCommentType(replyTarget);
                        if (!TextUtils.isEmpty(commentType)) {
                            statsBean.put("comment_type", commentType);
                        }
                        statsBean.action = "reply";
                        statsBean.position = String.valueOf(itemPosition);
                        StatsReporter.reportClick(statsBean);
                    }
                }
                break;
            }
            case 3: {
                if (item instanceof Comment2 && holder instanceof CommentViewHolder) {
                    Comment2 commentEntity = (Comment2) item;
                    // The requested state is the negation of the current liked flag, so a liked
                    // comment is unliked. The following check reads liked after likeComment has
                    // run.
                    likeComment((CommentViewHolder) holder, commentEntity.id, !commentEntity.liked, commentEntity.author);
                    if (commentEntity.liked || !UserManager.getInstance().isLoggedIn()) {
                        // A logged-out user also gets the guide. insertGuideOnce shows at most one
                        // guide per thread, however often this is reached.
                        insertGuideOnce(commentEntity, "like");
                    }
                }
                break;
            }
            case 1: {
                if (item instanceof ReplyItem) {
                    ReplyItem replyItem = (ReplyItem) item;
                    if (commentView != null) {
                        ClickStatsBean statsBean = new ClickStatsBean();
                        statsBean.setContext(commentView.getContext());
                        int itemPosition = commentView.getAdapterPosition(replyItem);
                        PveStatsBuilder pveStatsBuilder = commentView.getPVEBuilder();
                        pveStatsBuilder.append("/comment/" + itemPosition);
                        statsBean.pve = pveStatsBuilder.build();
                        statsBean.put("content_id", replyItem.itemId);
                        statsBean.put("item_type", replyItem.itemType);
                        statsBean.put("comment_id", replyItem.id);
                        statsBean.put("parent_comment_id", replyItem.parentId);
                        statsBean.action = "more";
                        statsBean.position = String.valueOf(itemPosition);
                        StatsReporter.reportClick(statsBean);
                    }
                    // The click statistic is reported before the request, so it is sent even if
                    // the load later fails.
                    loadMoreReplies(replyItem);
                }
                break;
            }
            case 5: {
                if (item instanceof ReplyItem) {
                    ReplyItem replyItem = (ReplyItem) item;
                    if (commentView != null) {
                        ClickStatsBean statsBean = new ClickStatsBean(commentView.getContext());
                        int itemPosition = commentView.getAdapterPosition(replyItem);
                        PveStatsBuilder pveStatsBuilder = commentView.getPVEBuilder();
                        pveStatsBuilder.append("/comment/" + itemPosition);
                        statsBean.pve = pveStatsBuilder.build();
                        statsBean.put("content_id", replyItem.itemId);
                        statsBean.put("item_type", replyItem.itemType);
                        statsBean.put("comment_id", replyItem.id);
                        statsBean.put("parent_comment_id", replyItem.parentId);
                        statsBean.action = "fold";
                        statsBean.position = String.valueOf(itemPosition);
                        StatsReporter.reportClick(statsBean);
                    }
                    // Folding marks the thread as having more replies again and rewinds
                    // lastReplyId to the last reply in the loaded list. Example: with replies r1,
                    // r2, r3 loaded, lastReplyId becomes r3's id, so the next "more" continues
                    // after r3. With no loaded replies it becomes null.
                    ReplyInfo replyInfo = replyItem.parentComment.replyInfo;
                    replyInfo.hasMore = true;
                    if (replyInfo.comments != null && replyInfo.comments.size() > 0) {
                        replyItem.lastReplyId = replyInfo.comments.get(replyInfo.comments.size() - 1).id;
                    } else {
                        replyItem.lastReplyId = null;
                    }
                    commentView.foldReplyList(replyItem.parentComment);
                }
                break;
            }
            case 4:
                if (item instanceof Comment2) {
                    Comment2 commentEntity = (Comment2) item;
                    // The edit dialog reports its choices to this presenter through the action
                    // listener, so report, delete and copy arrive in onReport, onDelete and
                    // onReply.
                    CommentEditDialog.Builder dialogBuilder = CommentEditDialog.builder(commentEntity);
                    dialogBuilder.getController().setActionListener(this); // 接收外面的回调
                    dialogBuilder.show(commentView.getContext(), "comment_report");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handle child view events
     */
    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder holder, int viewId) {
        // Only the footer's load-more code is handled here. Its handling matches case 6 of
        // onHolderChildItemEvent.
        switch (viewId) {
            case 6: {
                commentView.updateFooterData(0);
                loadComments(commentView.getLastId());
                break;
            }
        }
    }

    /** The input's avatar: a logged-out user is asked to log in. */
    @Override
    public void onCloseClicked() {
        onLoginRequired();
    }

    /**
     * Initiate login
     */
    public void onLoginRequired() {
        // Does nothing for a logged-in user. waitingForLogin is cleared before login, so a login
        // started here does not post any text kept from an earlier failed send.
        if (!LoginManager.isLogin()) {
            waitingForLogin = false;
            startLogin("comment");
        }
    }

    /**
     * Get next hint text for input field
     */
    public String nextHintText() {
        // Example with three hints: hintIndex 4 becomes 4 % 3 = 1, hints[1] is returned and
        // hintIndex is left at 2.
        if (hints != null && hints.size() != 0) {
            hintIndex %= hints.size();
            return hints.get(hintIndex++).getContentValue();
        }
        // This local array shadows the field, so from here on hints means these three built-in
        // strings.
        String[] hints = {"creative! thumbs up", "must viral this video", "you the best"};

        if (hints.length == 0) {
            return null;
        }
        hintIndex %= hints.length;
        return hints[hintIndex++];
    }

    /**
     * Show limit toast
     */
    @Override
    public void onWordLimitReached() {
        ToastUtils.show(R.string.g7, 0);
    }

    /**
     * Start login flow
     */
    private void startLogin(String source) {
        // Uses the same non-cancelable setup and request code 1633 as the login in likeComment.
        // Only the message and the source differ.
        LoginConfig.Builder builder = new LoginConfig.Builder();
        builder.setCancelable(false);
        builder.setRequestCode(1633);
        builder.setMessage(CommentLoginMessages.Companion.getSendMsg());
        builder.setSource(source);
        LoginManager.login(commentView.getContext(), builder.build());
    }

    /**
     * Load comment list
     *
     * @param lastId Last comment ID for pagination
     */
    public void loadComments(String lastId) {
        // Without an item there is no id to request, so no load starts and the page count is left
        // alone.
        if (commentView.getSZItem() == null) {
            return;
        }
        // Only the latest page request may deliver results. An older one still running is disposed
        // and dropped from the container.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            disposables.remove(loadDisposable);
        }
        // An empty or null lastId means the first page: the count goes back to 0 and the loading
        // state is shown. Example: calls with null, then "a", then "b" leave pageCount at 0, 1 and
        // 2.
        if (TextUtils.isEmpty(lastId)) {
            pageCount.set(0);
            commentView.showLoading();
        } else {
            pageCount.set(pageCount.get() + 1);
        }
        String szItemId = commentView.getSZItem().getId();
        // Both consumers receive lastId along with the presenter, so the result handling knows
        // which page this response answers.
        loadDisposable = repository.fetchRemote(szItemId, lastId, getSzItemId(), extraParams)
                .subscribe(new CommentLoadListener(this, lastId), new ErrorLoadConsumer(this, lastId));
        disposables.add(loadDisposable);
    }

    /**
     * Set page tag for reporting
     */
    public void setPageTag(String tag) {
        // Stored for reporting.
        pageTag = tag;
    }

    /**
     * Handle popup close event
     */
    public void onPopupClose() {
        // Clears the reply target and any kept post, so the next popup opens empty.
        replyTarget = null;
        pendingText = null;
        pendingReplyTarget = null;

        // Disposing the container cancels every load, post, like and delete still running.
        // resetState must supply a new container before new requests are tracked.
        disposables.dispose();
        inputView.switchMode();
        inputView.resetKeyboard();
        ClickStatsBean statsBean = commentView.getStatsBean("/comment/popup-0");
        // Duration runs from getEnterShowTime to now on the monotonic elapsedRealtime clock.
        // Example: entered at 10000 and closed at 25000 gives "15000".
        statsBean.put("duration", String.valueOf(SystemClock.elapsedRealtime() - commentView.getEnterShowTime()));
        statsBean.action = "close";
        StatsReporter.reportClick(statsBean);

        extraParams = null;
        // Cleared so that guides can show again when the popup next opens.
        guidedIds.clear();
    }

    /**
     * Reset state
     */
    public void resetState() {
        // Swaps in a fresh container, because the old one was disposed in onPopupClose. The page
        // count restarts from 0.
        disposables = new DisposableContainer();
        pageCount.set(0);
    }

    /**
     * Check if input is supported
     */
    @Override
    public boolean canSubmit() {
        // Always true, so the input never blocks submission here. Length is limited separately
        // through the word-limit listener.
        return true;
    }

    /**
     * Build extra parameters from bundle
     *
     * @param bundle Bundle containing parameters
     */
    public static JSONObject buildExtraParams(Bundle bundle) {
        // A null or empty bundle gives null. Otherwise each of the four keys is copied only when
        // its string is non-empty, so a bundle holding none of them gives an empty object rather
        // than null.
        if (bundle == null || bundle.isEmpty()) {
            return null;
        }
        // The result becomes extraParams and is sent with every page and reply-page request until
        // onPopupClose clears it.
        JSONObject jsonObject = new JSONObject();
        if (bundle.containsKey("comment_id")) {
            String commentId = bundle.getString("comment_id");
            if (!TextUtils.isEmpty(commentId)) {
                try {
                    jsonObject.put("comment_id", commentId);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
        if (bundle.containsKey("parent_comment_id")) {
            String commentId = bundle.getString("parent_comment_id");
            if (!TextUtils.isEmpty(commentId)) {
                try {
                    jsonObject.put("parent_comment_id", commentId);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
        if (bundle.containsKey("reply_to_id")) {
            String commentId = bundle.getString("reply_to_id");
            if (!TextUtils.isEmpty(commentId)) {
                try {
                    jsonObject.put("reply_to_id", commentId);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
        if (bundle.containsKey("reply_info_id")) {
            String commentId = bundle.getString("reply_info_id");
            if (!TextUtils.isEmpty(commentId)) {
                try {
                    jsonObject.put("reply_info_id", commentId);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return jsonObject;
    }

    /**
     * Returns true only when the post request was started. With no item, no network or no login it
     * returns false, and the last two cases keep the text for later.
     */
    private boolean postComment(String postContent) {
        if (commentView.getSZItem() == null) {
            return false;
        }
        // One shared counter is given to the subscribe-time recorder and to both result consumers,
        // so the outcome can be reported with its elapsed time.
        AtomicLong atomicLong = new AtomicLong();
        // When neither flag of the returned pair is true, the device counts as offline: the text
        // and target are kept, and the view shows the reply error without any request.
        Pair<Boolean, Boolean> result = NetUtils.getNetworkState(AppContext.get());
        if (!result.first.booleanValue() && !result.second.booleanValue()) {
            pendingText = postContent;
            pendingReplyTarget = replyTarget;
            commentView.replyError(false);
            return false;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            // The target is captured now, so that a later change to replyTarget while the request
            // runs does not change which comment the result is credited to.
            final Comment2 tempReplyTarget = replyTarget;
            Disposable disposable = repository.submitReply(commentView.getSZItem().getId(), null, postContent, replyTarget, getSzItemId())
                    .doOnSubscribe(new ElapsedTimeRecorder(this, atomicLong))
                    .subscribe(new CommentInsertConsumer(this, tempReplyTarget, atomicLong), new PostErrorConsumer(this, tempReplyTarget, atomicLong));
            disposables.add(disposable);

            // A separate analytics event for a started post, with no extra parameters.
            EventStats.onEvent(AppContext.get(), "click_addcomment", new HashMap<String, String>(), "AppsFlyer");
            return true;
        }
        // not logged in: keep the text and post it after login
        pendingText = postContent;
        pendingReplyTarget = replyTarget;
        // Marks this as a post interrupted by login, so resumePendingPost sends it once login
        // returns.
        waitingForLogin = true;
        startLogin("comment");
        return false;
    }

    /**
     * Flatten comments with their replies, adding a "more" item where more replies can be loaded
     */
    public static List<Comment2> flattenReplies(List<Comment2> originList) {
        // Example: comment A with loaded replies r1 and r2 and hasMore true becomes A, r1, r2 and
        // then a "more" row whose lastReplyId is r2's id. Comment B without replyInfo stays a
        // single row.
        List<Comment2> result = new ArrayList<>();
        for (Comment2 comment : originList) {
            result.add(comment);
            ReplyInfo replyInfo = comment.replyInfo;
            if (replyInfo != null && replyInfo.comments != null && replyInfo.comments.size() > 0) {
                result.addAll(comment.replyInfo.comments);
            }
            replyInfo = comment.replyInfo;
            // A thread with hasMore but no loaded replies still gets a "more" row. Its lastReplyId
            // stays null, so the replies start from the beginning.
            if (replyInfo != null && replyInfo.hasMore) {
                ReplyItem multiReplyItem = new ReplyItem(0, comment);
                replyInfo = comment.replyInfo;
                if (replyInfo != null && replyInfo.comments != null && replyInfo.comments.size() > 0) {
                    multiReplyItem.lastReplyId = comment.replyInfo.comments.get(comment.replyInfo.comments.size() - 1).id;
                }
                result.add(multiReplyItem);
            }
        }

        return result;
    }

    /**
     * Resume pending post after login
     */
    public void resumePendingPost() {
        // Posts only a text kept by postComment's login branch. A login from onLoginRequired
        // leaves waitingForLogin false. The saved reply target is restored first, so the post
        // answers the same comment.
        if (pendingText != null && waitingForLogin) {
            replyTarget = pendingReplyTarget;
            pendingReplyTarget = null;
            postComment(pendingText);
            waitingForLogin = false;
        }

        // Runs whether or not anything was posted, so both avatars show the newly logged-in user.
        refreshUserAvatar();
    }

    /**
     * Update input view state
     * @param forceMimicInput Force simulate input mode
     */
    private void updateInputView(boolean forceMimicInput) {
        // Attaching is skipped while the keyboard is already up, so a second reply tap only
        // changes the text. forceMimicInput picks resetAndAttach over attachToContainer.
        if (!inputView.isKeyboardShowing()) {
            if (forceMimicInput) {
                inputView.resetAndAttach();
            } else {
                inputView.attachToContainer();
            }
        }
        if (replyTarget != null && replyTarget.author != null) {
            // The reply prefix is the gb string, a space and the target author's name. It is set
            // only when the target has an author.
            inputView.setInputText(commentView.getContext().getResources().getString(R.string.gb) + " " + replyTarget.author.name);
        }
        if (!TextUtils.isEmpty(pendingText)) {
            // Text kept from an unsent post is put back into the input after the prefix.
            inputView.insertText(pendingText);
        }
    }

    /**
     * Open input box
     * @param forceMimicInput Force simulate input mode
     */
    public void openInput(boolean forceMimicInput) {
        // A null target makes the next post a top-level comment on the item.
        replyTarget = null;
        updateInputView(forceMimicInput);
    }

    /** The input's send: the text is cleared from the input once it has gone out. */
    @Override
    public boolean isTextAllowed(String postContent) {
        // Returns onSendClick's result, which is true only when a post request actually started.
        return onSendClick(postContent);
    }

    /**
     * Handle send button click
     * @param postContent Content to send
     */
    public boolean onSendClick(String postContent) {
        if (commentView != null) {
            ClickStatsBean statsBean = commentView.getStatsBean("/comment/send");
            if (replyTarget != null) {
                statsBean.put("content_id", replyTarget.itemId);
                statsBean.put("comment_id", replyTarget.id);
                statsBean.put("parent_comment_id", replyTarget.parentId);
                String commentType = commentView.getCommentType(replyTarget);
                if (!TextUtils.isEmpty(commentType)) {
                    statsBean.put("comment_type", commentType);
                }
            }
            // text_size counts UTF-16 chars, so "hi😀" reports 4.
            statsBean.put("has_emoji", String.valueOf(!TextUtils.isEmpty(postContent) && EmojiUtils.containsEmoji(postContent)));
            statsBean.put("text_size", String.valueOf(postContent.length()));
            statsBean.action = "reply";
            StatsReporter.reportClick(statsBean);

            // The send time is recorded before the post is tried, so it is recorded even when
            // postComment stops for network or login.
            ItemStats.recordCommentSend(commentView.getSZItem(), System.currentTimeMillis());

        }
        return postComment(postContent);
    }

    /**
     * Handle report event
     *
     * @param info Comment to report
     */
    @Override
    public void onReport(Comment2 info) {
        if (commentView != null) {
            ClickStatsBean statsBean = new ClickStatsBean(commentView.getContext());
            int itemPosition = commentView.getAdapterPosition(info);
            PveStatsBuilder pveStatsBuilder = commentView.getPVEBuilder();
            pveStatsBuilder.append("/comment/" + itemPosition);
            statsBean.pve = pveStatsBuilder.build();
            statsBean.put("content_id", info.itemId);
            statsBean.put("item_type", info.itemType);
            statsBean.put("comment_id", info.id);
            statsBean.put("parent_comment_id", info.parentId);
            String commentType = commentView.getCommentType(info);
            if (!TextUtils.isEmpty(commentType)) {
                statsBean.put("comment_type", commentType);
            }
            statsBean.action = "report";
            statsBean.position = String.valueOf(itemPosition);
            StatsReporter.reportClick(statsBean);
        }
        String[] reasons = commentView.getContext().getResources().getStringArray(R.array.d);
        // The author may be missing. An empty nickname is used then, so the message still builds.
        Comment2.CommentEntityBuilder author = info.author;
        String nickname = author == null ? "" : author.name;
        DialogBuilder dialogBuilder = CommentReportDialog.builder();
        dialogBuilder.setTitle(commentView.getContext().getString(R.string.jt));
        // the message is rendered as HTML, so user text is escaped
        dialogBuilder.setMessage("<font color = '#757575'>" + TextUtils.htmlEncode(String.valueOf(nickname)) + "</font> "
                + TextUtils.htmlEncode(String.valueOf(info.content)));
        dialogBuilder.setOkButton(commentView.getContext().getString(R.string.adv));
        dialogBuilder.setCancelButton(commentView.getContext().getString(R.string.ii));
        // The cast expects CommentReportDialog.builder() to return its ReportDialogBuilder.
        // setTitles needs that type for the reason list.
        CommentReportDialog.ReportDialogBuilder reportBuilder = (CommentReportDialog.ReportDialogBuilder) dialogBuilder;
        reportBuilder.setTitles(reasons);
        // The listener carries this presenter and the reported comment, so the reason chosen in
        // the dialog is applied to that comment.
        reportBuilder.setOnOkListener(new ReportReasonListener(this, info));
        reportBuilder.show(commentView.getContext());
    }

    /**
     * Eight fixed English reason labels. onReport takes its dialog titles from a resource array
     * instead.
     */
    public static final String[] REPORT_REASONS = {
            "Erotic/ Sexual",
            "Graphic violence",
            "Disturbing/Gross",
            "Minor Safety",
            "Hate speech",
            "Dangerous Misinformation",
            "Unwanted commercial content or spam",
            "Other"
    };

    /**
     * Handle delete event
     *
     * @param info Comment to delete
     */

    @Override
    public void onDelete(Comment2 info) {
        if (commentView != null) {
            ClickStatsBean statsBean = new ClickStatsBean(commentView.getContext());
            int itemPosition = commentView.getAdapterPosition(info);
            PveStatsBuilder pveStatsBuilder = commentView.getPVEBuilder();
            pveStatsBuilder.append("/comment/" + itemPosition);
            statsBean.pve = pveStatsBuilder.build();
            statsBean.put("content_id", info.itemId);
            statsBean.put("item_type", info.itemType);
            statsBean.put("comment_id", info.id);
            statsBean.put("parent_comment_id", info.parentId);
            String commentType = commentView.getCommentType(info);
            if (!TextUtils.isEmpty(commentType)) {
                statsBean.put("comment_type", commentType);
            }
            statsBean.action = "delete";
            statsBean.position = String.valueOf(itemPosition);
            StatsReporter.reportClick(statsBean);
        }
        // The comment leaves the list before the server request is made, so the row disappears at
        // once whatever the result.
        commentView.removeComment(info);

        Disposable disposable = repository.pushItem(info)
                .subscribe(new DeleteResultConsumer(this));
        disposables.add(disposable);
    }

    /**
     * Load more child comments
     *
     * @param parent Parent comment item
     */
    public void loadMoreReplies(ReplyItem parent) {
        // There is one reply-page request at a time across all threads: expanding a second thread
        // disposes a request still running for the first.
        if (moreRepliesDisposable != null && !moreRepliesDisposable.isDisposed()) {
            moreRepliesDisposable.dispose();
            disposables.remove(moreRepliesDisposable);
        }

        // The row is passed to both consumers, so results and errors are applied to the thread
        // that asked for them.
        moreRepliesDisposable = repository.fetchFromRequest(parent, extraParams)
                .subscribe(new CommentLoadConsumer(this, parent), new RepliesLoadErrorConsumer(this, parent));
        disposables.add(moreRepliesDisposable);
    }

    /**
     * Reports a click stat of a "view more replies" row: its place in the list, its comment and
     * the action taken on it.
     */
    void reportReplyAction(ReplyItem replyItem, String action) {
        // Builds the same click statistic as the "more" and "fold" cases of
        // onHolderChildItemEvent, with the action given by the caller. It does nothing without a
        // view.
        if (commentView == null) {
            return;
        }
        ClickStatsBean statsBean = new ClickStatsBean(commentView.getContext());
        int itemPosition = commentView.getAdapterPosition(replyItem);
        PveStatsBuilder pveStatsBuilder = commentView.getPVEBuilder();
        pveStatsBuilder.append("/comment/" + itemPosition);
        statsBean.pve = pveStatsBuilder.build();
        statsBean.put("content_id", replyItem.itemId);
        statsBean.put("item_type", replyItem.itemType);
        statsBean.put("comment_id", replyItem.id);
        statsBean.put("parent_comment_id", replyItem.parentId);
        statsBean.action = action;
        statsBean.position = String.valueOf(itemPosition);
        StatsReporter.reportClick(statsBean);
    }

    /**
     * Handle text update event
     *
     * @param content New content
     */
    @Override
    public void sendText(String content) {
        // Text updates start a top-level comment again. The text is kept as pending so that
        // updateInputView and appendText build on it.
        replyTarget = null;

        pendingText = content;
        commentView.updateText(content, true);
        commentView.resetFlashView();
    }

    /**
     * Add a new reply to its parent comment
     *
     * @param parentId ID of the parent comment
     * @param reply    The new reply
     */
    void addReplyToParent(String parentId, Comment2 reply) {
        // Does nothing when the parent is not in the view's list.
        Comment2 commentEntity = commentView.getCommentEntity(parentId);
        if (commentEntity == null) {
            return;
        }
        // replyCount goes up by one (3 becomes 4), while the totalCount of an existing ReplyInfo
        // is left unchanged.
        commentEntity.replyCount++;
        if (commentEntity.replyInfo == null) {
            // A thread without reply data gets an empty ReplyInfo with no total and no "more", so
            // no "more" row appears for it.
            commentEntity.replyInfo = new ReplyInfo();
            ReplyInfo replyInfo = commentEntity.replyInfo;
            replyInfo.totalCount = 0;
            replyInfo.hasMore = false;
        }
        ReplyInfo replyInfo = commentEntity.replyInfo;
        if (replyInfo.comments == null) {
            replyInfo.comments = new ArrayList<>();
        }
        // Inserted at index 0, so the new reply is first among the thread's replies.
        commentEntity.replyInfo.comments.add(0, reply);
    }

    /**
     * Refresh item data from server
     */
    public void loadItemInfo() {
        if (commentView.getSZItem() == null) {
            return;
        }
        // Same cancel-and-replace step as loadComments: only the latest info request delivers.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
            disposables.remove(refreshDisposable);
        }
        String szItemId = commentView.getSZItem().getId();
        refreshDisposable = repository.listItems(szItemId, commentView.getSZItem().getItemType())
                .subscribe(new ItemInfoConsumer(this));
        disposables.add(refreshDisposable);
    }

    /**
     * Append text to input box
     * @param text Content to append
     * @param forceMimicInput Force simulate input mode
     */
    public void appendText(String text, boolean forceMimicInput) {
        // Appends to the kept text unless it is empty or forceMimicInput is set, in which case the
        // text replaces it.
        if (!TextUtils.isEmpty(pendingText) && !forceMimicInput) {
            pendingText += text;
        } else {
            pendingText = text;
        }
        // Caps the text at 150 chars. Example: 140 kept plus 20 appended is 160, which is cut to
        // the first 150, and the limit toast shows.
        if (pendingText.length() > 150) {
            pendingText = pendingText.substring(0, 150);
            onWordLimitReached();
        }
        // The second argument is the inverse of forceMimicInput.
        commentView.updateText(pendingText, !forceMimicInput);
    }

    /**
     * Report reply result
     * @param ti Comment being replied to
     * @param time Time cost in ms
     * @param throwable Exception if reply failed
     */
    void reportReplyResult(Comment2 ti, long time, Throwable throwable) {
        // Reports one post outcome under the "/comment/send" event name. The tracker is attached
        // only when the context implements StatsTracker.
        StatsEvent.Builder builder = new StatsEvent.Builder();
        if (commentView.getContext() instanceof StatsTracker) {
            builder.setStatsTracker((StatsTracker) commentView.getContext());
        }
        PveStatsBuilder pveStatsBuilder = commentView.getPVEBuilder();
        pveStatsBuilder.append("/comment/send");
        builder.setEventName(pveStatsBuilder.build());

        Map<String, Object> map = new HashMap<>();
        map.put("content_id", commentView.getSZItem().getId());
        map.put("item_type", commentView.getSZItem().getItemType());
        // For a reply, content_id is overwritten with the target's own item id and the comment ids
        // are added.
        if (ti != null) {
            map.put("content_id", ti.itemId);
            map.put("comment_id", ti.id);
            map.put("parent_comment_id", ti.parentId);
            String commentType = commentView.getCommentType(ti);
            if (!TextUtils.isEmpty(commentType)) {
                map.put("comment_type", commentType);
            }
        }

        builder.setExtras(map);
        // The result code is "200" on success and the server error number for a
        // MobileClientException. Any other failure gives "-1".
        int errorCode = -1;
        if (throwable instanceof MobileClientException) {
            errorCode = ((MobileClientException) throwable).error;
        }
        builder.setResultCode(throwable == null ? "200" : String.valueOf(errorCode));
        builder.setDuration(String.valueOf(time));
        builder.setAction("reply");
        // The message is "OK" on success, the throwable's message when present, and "ERROR" when
        // it is empty.
        builder.setResultMessage(throwable == null ? "OK" : TextUtils.isEmpty(throwable.getMessage()) ? "ERROR" : throwable.getMessage());

        StatsReporter.reportEvent(builder.build());
    }

    /**
     * Dismiss input if visible
     * @return true if input was dismissed, false otherwise
     */
    public boolean dismissInputIfShowing() {
        // Returns true when there was a keyboard to hide.
        if (inputView.isKeyboardShowing()) {
            inputView.resetKeyboard();
            return true;
        }
        return false;
    }

    /**
     * Initialize from bundle
     * @param args Bundle containing parameters
     */
    public void initFromBundle(Bundle args) {
        // The extras are built first so that the first page request already carries them. The
        // comment page and item info are then fetched in parallel.
        extraParams = buildExtraParams(args);
        loadComments(null);
        loadItemInfo();
    }

    /**
     * Insert comment guide if not shown before
     * @param commentEntity Comment to show guide for
     * @param action Action type
     */
    private void insertGuideOnce(Comment2 commentEntity, String action) {
        String commentId;
        // Guides are keyed by thread: a reply uses its parent's id. Example: a like on a reply
        // under comment P and a like on P itself show one guide only.
        if (commentEntity.isTopLevel()) {
            commentId = commentEntity.id;
        } else {
            commentId = commentEntity.parentId;
        }
        if (!guidedIds.contains(commentId)) {
            commentView.insertCommentGuide(commentId, action);
            guidedIds.add(commentId);
        }
    }

    /**
     * Like comment handler
     * @param holder Current ViewHolder
     * @param commentId Comment ID
     * @param like Like status
     * @param user Author of the comment
     */
    public void likeComment(CommentViewHolder holder, String commentId, boolean like, Comment2.CommentEntityBuilder user) {
        // A logged-out user gets a login prompt and no like request.
        boolean loggedIn = UserManager.getInstance().isLoggedIn();
        if (loggedIn) {
            if (commentView != null) {
                ClickStatsBean statsBean = commentView.getStatsBean("/comment/like");
                Comment2 likedComment = holder.getData();
                if (likedComment != null) {
                    statsBean.put("content_id", likedComment.itemId);
                    statsBean.put("comment_id", likedComment.id);
                    statsBean.put("parent_comment_id", likedComment.parentId);
                }
                // The comment type is read from the holder's data even when that data is null.
                String commentType = commentView.getCommentType(holder.getData());
                if (!TextUtils.isEmpty(commentType)) {
                    statsBean.put("comment_type", commentType);
                }
                statsBean.action = like ? "like" : "dislike";
                StatsReporter.reportClick(statsBean);
            }

            UserManager userManager = UserManager.getInstance();
            SZUser userInfo = userManager.getCurrentUser();
            // isSelf is true only when the current user wrote the item and the liked comment was
            // written by someone else.
            boolean isSelf = userInfo != null && userInfo.mUserId != null
                    && commentView.getSZItem() != null
                    && userInfo.mUserId.equals(commentView.getSZItem().getAuthorId())
                    && user != null && !userInfo.mUserId.equals(user.userId);

            // The holder updates its like state at once, before the request has run.
            holder.onLikeClick(isSelf);
            // A new like on the same comment cancels the previous like request still in flight, so
            // quick repeated taps send only the latest state.
            if (likeDisposable != null && TextUtils.equals(commentId, likeCommentId)) {
                disposables.remove(likeDisposable);
                likeDisposable.dispose();
            }
            // Remembered so that the next like can tell whether it is for the same comment.
            likeCommentId = commentId;
            // The action source runs on the ThreadPools executor, and its result and error
            // consumers run on the Android main thread.
            likeDisposable = io.reactivex.Observable.create(new CommentActionSource(this, like, commentId))
                    .subscribeOn(Schedulers.from(ThreadPools.EXECUTOR))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LikeResultConsumer(this), new LikeErrorConsumer(this));
            disposables.add(likeDisposable);
        } else {
            LoginConfig.Builder builder = new LoginConfig.Builder();
            builder.setCancelable(false);
            builder.setRequestCode(1633);
            // Same login setup as startLogin, with the like message and the source "comment_like".
            builder.setMessage(CommentLoginMessages.Companion.getLikeMsg());
            builder.setSource("comment_like");
            LoginManager.login(commentView.getContext(), builder.build());
        }
    }

    /**
     * Copy the comment text to the clipboard
     */
    @Override
    public void onReply(Comment2 ti) {
        if (commentView != null) {
            ClickStatsBean statsBean = new ClickStatsBean(commentView.getContext());
            int itemPosition = commentView.getAdapterPosition(ti);
            PveStatsBuilder pveStatsBuilder = commentView.getPVEBuilder();
            pveStatsBuilder.append("/comment/" + itemPosition);
            statsBean.pve = pveStatsBuilder.build();
            statsBean.put("content_id", ti.itemId);
            statsBean.put("item_type", ti.itemType);
            statsBean.put("comment_id", ti.id);
            statsBean.put("parent_comment_id", ti.parentId);
            String commentType = commentView.getCommentType(ti);
            if (!TextUtils.isEmpty(commentType)) {
                statsBean.put("comment_type", commentType);
            }
            // Reported as a copy action, matching what this method does with the comment.
            statsBean.action = "copy";
            statsBean.position = String.valueOf(itemPosition);
            StatsReporter.reportClick(statsBean);
        }
        ClipboardManager clipboardManager = (ClipboardManager) commentView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the comment's raw content under a fixed label, and a short toast confirms it.
        ClipData clip = ClipData.newPlainText("FunuCommentText", ti.content);
        clipboardManager.setPrimaryClip(clip);
        ToastUtils.show(R.string.md, Toast.LENGTH_SHORT);
    }

    /**
     * Get the text not yet posted
     */
    public String getPendingText() {
        return pendingText;
    }

    /**
     * Handle emoji selection
     * @param from Source (2: full list)
     * @param emoji Selected emoji
     * @param index Emoji index
     */
    @Override
    public void onEmojiInserted(int from, String emoji, int index) {
        if (commentView != null) {
            // A pick from the full list (from == 2) is reported as "emoji_all". Other picks carry
            // their index, so index 3 gives "/comment/emoji_3".
            ClickStatsBean statsBean = commentView.getStatsBean("/comment/" + (from == 2 ? "emoji_all" : ("emoji_" + index)));
            if (replyTarget != null) {
                statsBean.put("content_id", replyTarget.itemId);
                statsBean.put("comment_id", replyTarget.id);
                statsBean.put("parent_comment_id", replyTarget.parentId);
                String commentType = commentView.getCommentType(replyTarget);
                if (!TextUtils.isEmpty(commentType)) {
                    statsBean.put("comment_type", commentType);
                }
            }
            statsBean.put("emoji", emoji);
            statsBean.action = "emoji";
            StatsReporter.reportClick(statsBean);
        }
    }

    /**
     * Handle meme add/change event
     * @param enabled True when a meme is added, false when it is changed
     */
    @Override
    public void onSayHiChanged(boolean enabled) {
        // Unlike the emoji statistic, no content_id is added for a reply target. The statistic
        // also carries no action.
        ClickStatsBean statsBean = commentView.getStatsBean("/comment/" + (enabled ? "addmeme" : "changememe"));
        if (replyTarget != null) {
            statsBean.put("comment_id", replyTarget.id);
            statsBean.put("parent_comment_id", replyTarget.parentId);
            String commentType = commentView.getCommentType(replyTarget);
            if (!TextUtils.isEmpty(commentType)) {
                statsBean.put("comment_type", commentType);
            }
        }
        StatsReporter.reportClick(statsBean);
    }
}
