/*
 * Shows up to two preview comments for a feed video item, a "more" link, and a lazily inflated
 * quick-comment box, and submits new comments. bindItem fills the rows from the item's ReplyInfo
 * and registers with CommentCountManager; unbindItem and hideComments undo that. scheduleShow
 * posts CommentBoxShowTask, which inflates or reveals the box through animateVisibility once
 * ShowTimeChecker allows. The reveal is animated by posting a transition on the parent, which must
 * be a RecyclerView given through setViewParent. Text typed in the box reaches submitComment
 * through VideoCommentListener. The current user's add and delete events reach updateCommentList,
 * which edits the list and rebinds.
 */
package com.renvelix.main.home.subs.feed.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bumptech.glide.Glide;
import com.lenovo.anyshare.main.stats.bean.StatsEvent;
import com.talnero.UiExtensionsKt;
import com.talnero.component.login.config.LoginConfig;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.core.stats.EventStats;
import com.talnero.core.stats.PageInfo;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.core.utils.ui.ViewStateUtils;
import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.helper.CommentCountManager;
import com.talnero.minivideo.widget.QuickCommentView;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.post.PostSettingsHelper;
import com.talnero.user.UserManager;

import funu.Comment2;
import funu.CommentLoginMessages;
import funu.Consumer;
import funu.DisposableContainer;
import funu.FeedRepository;
import funu.LoginManager;
import funu.PveStatsBuilder;
import funu.ReplyInfo;
import funu.ShowTimeChecker;
import funu.StatsReporter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import video.watchit.R;

public class VideoBottomCommentBox extends LinearLayout implements CommentCountManager.CommentCountListener {
    private final TextView firstCommentView;
    private final TextView secondCommentView;
    private final TextView moreCommentsView;
    private final ViewStub commentStub;
    private QuickCommentView commentView;
    private final View divider;
    /**
     * True once the quick-comment box has been revealed; it stops scheduleShow and the show task
     * from running again until hideComments resets it.
     */
    private boolean commentShown = false;
    private final Handler handler = new Handler();
    /**
     * A single reusable instance, so scheduleShow can cancel a pending post with removeCallbacks
     * before posting again.
     */
    private final CommentBoxShowTask showTask = new CommentBoxShowTask();
    /**
     * Id of the last bound item; bindItem compares it to decide whether the views hold a different
     * item and must be cleared first.
     */
    private String lastItemId = null;
    /**
     * Parent used for the reveal transition; animateVisibility does nothing unless this is a
     * RecyclerView.
     */
    private ViewGroup viewParent;
    /**
     * Set by updateCommentList after an add. The next bindCommentView consumes it to show the
     * divider, while an empty rebind clears it and hides the divider.
     */
    private boolean pendingShow = false;
    /**
     * Set when a delete leaves the list empty, so the empty branch of bindItem keeps the
     * quick-comment box visible once and then resets the flag.
     */
    private boolean commentsEmpty = false;

    /**
     * Package-visible so VideoCommentListener can forward quick-comment events.
     */
    OnItemClickListener itemClickListener;

    @Override
    public void onCommentCountChange(int difference, int newCount) {
        if (null != item) {
            item.setCommentCount(newCount);
        }
    }

    @Override
    public void onCommentStateChanged(String itemId, Comment2 comment, boolean delete) {
        // Reacts only to events for the bound item and to comments whose author id matches the
        // logged-in user, so other users' comments never change the preview rows.
        if (null != item && TextUtils.equals(item.getId(), itemId) && null != comment && null != comment.author && TextUtils.equals(comment.author.userId, LoginManager.getUserId())) {
            updateCommentList(comment, delete);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Drops a pending CommentBoxShowTask so it cannot inflate or animate after the view has
        // left the window.
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnItemClickListener {
        void onItemClick(SZItem itemData);

        void onEmojiSelected(SZItem post, String emoji, String referer);

        void onCommentClick(Comment2 comment2);

        void onCommentAreaClick();

        void onOpenCommentPage(SZItem postEntity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setPveCur(String pveCur) {
        this.pveCur = pveCur;
    }

    private String pveCur;

    public VideoBottomCommentBox(Context context) {
        this(context, null);
    }


    public void setViewParent(ViewGroup viewParent) {
        this.viewParent = viewParent;
    }

    public VideoBottomCommentBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoBottomCommentBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.yt, this, true);
        firstCommentView = findViewById(R.id.axe);
        secondCommentView = findViewById(R.id.axf);
        moreCommentsView = findViewById(R.id.b2g);
        commentStub = findViewById(R.id.b2w);
        divider = findViewById(R.id.p7);

        // Each comment row's tag holds its Comment2, set in bindCommentView, and that comment is
        // passed to onCommentClick; clicks that come too fast are ignored.
        final OnClickListener commentsClickListener = v -> {
            if (ViewStateUtils.isFastClick(v)) {
                return;
            }

            if (itemClickListener != null) {
                itemClickListener.onCommentClick((Comment2) v.getTag());
            }
        };

        firstCommentView.setOnClickListener(commentsClickListener);
        secondCommentView.setOnClickListener(commentsClickListener);
        moreCommentsView.setOnClickListener(v -> {
            if (ViewStateUtils.isFastClick(v)) {
                return;
            }

            if (itemClickListener != null && item != null) {
                itemClickListener.onItemClick(item);
            }
        });

        // Created here because hideComments and submitComment both use them. submitComment
        // replaces the container if hideComments has disposed it.
        commentRequest = new FeedRepository();
        disposables = new DisposableContainer();
    }

    SZItem item;

    public void unbindItem(SZItem item) {
        // Clears the rows, the pending show task and in-flight submits without animation, then
        // stops count updates for the item.
        hideComments(false);

        if (item != null) {
            CommentCountManager.getInstance().removeListener(item.getId(), this);
        }
    }

    private void openLogin(String referer) {
        LoginConfig.Builder loginBuilder = new LoginConfig.Builder();
        loginBuilder.setForceLogin(false);
        loginBuilder.setLoginPortal(1633);
        loginBuilder.setTitle(CommentLoginMessages.Companion.getSendMsg());
        loginBuilder.setReferrer(referer);
        LoginManager.login(getContext(), loginBuilder.build());
    }

    public void bindItem(SZItem item) {
        ReplyInfo replyInfo;

        // A null item only clears the box and registers no listener.
        if (item == null) {
            hideComments(false);
            return;
        }

        // Switching to another item clears the previous item's rows and requests. The clear is
        // animated only when some item was bound before, not on the first bind.
        if (!item.getId().equals(lastItemId)) {
            hideComments(lastItemId != null);
        }

        lastItemId = item.getId();
        this.item = item;

        if (item.getReplyInfo() != null && item.getReplyInfo() instanceof ReplyInfo) {
            replyInfo = (ReplyInfo) item.getReplyInfo();
            List<Comment2> comments = replyInfo.comments;

            final Context ctx = getContext();

            // For example, three comments fill both rows and show the "more" link. Two comments
            // fill both rows but keep the link hidden. One comment fills the first row only.
            if (comments.size() == 1) {
                Comment2 comment = comments.get(0);
                bindCommentView(firstCommentView, comment);
                secondCommentView.setVisibility(GONE);
                moreCommentsView.setVisibility(GONE);
            } else if (comments.size() == 2) {
                bindCommentView(firstCommentView, comments.get(0));
                bindCommentView(secondCommentView, comments.get(1));
                moreCommentsView.setText(ctx.getString(R.string.rg));
                UiExtensionsKt.setRightDrawable(moreCommentsView,
                        ContextCompat.getDrawable(ctx, R.drawable.a2v),
                        ctx.getResources().getDimensionPixelSize(R.dimen.k1));
                // With exactly two comments the link text and icon are prepared, but the link
                // stays hidden.
                moreCommentsView.setVisibility(GONE);
            } else if (comments.size() > 2) {
                bindCommentView(firstCommentView, comments.get(0));
                bindCommentView(secondCommentView, comments.get(1));
                moreCommentsView.setText(ctx.getString(R.string.rg));
                UiExtensionsKt.setRightDrawable(moreCommentsView,
                        ContextCompat.getDrawable(ctx, R.drawable.a2v),
                        ctx.getResources().getDimensionPixelSize(R.dimen.k1));
                moreCommentsView.setVisibility(VISIBLE);
            } else {
                if (firstCommentView.getVisibility() != GONE) {
                    firstCommentView.setVisibility(GONE);
                }
                if (secondCommentView.getVisibility() != GONE) {
                    secondCommentView.setVisibility(GONE);
                }
                if (moreCommentsView.getVisibility() != GONE) {
                    moreCommentsView.setVisibility(GONE);
                }
                // If a delete just emptied the list, the quick-comment box stays visible;
                // otherwise it is hidden along with the rows.
                if (!commentsEmpty && commentView != null && commentView.getVisibility() != GONE) {
                    commentView.setVisibility(GONE);
                }
                if (pendingShow) {
                    pendingShow = false;
                    if (divider.getVisibility() != GONE) {
                        divider.setVisibility(GONE);
                    }
                }
                if (commentsEmpty) {
                    commentsEmpty = false;
                    if (divider.getVisibility() != GONE) {
                        divider.setVisibility(GONE);
                    }
                }
            }
        } else {
            // With no ReplyInfo there is nothing to preview, so everything is cleared.
            hideComments(false);
        }
        // Registered on every bind, including the rebinds done by updateCommentList; unbindItem
        // removes it.
        CommentCountManager.getInstance().addListener(item.getId(), this);
    }


    /**
     * Renders "name  content" with a colour span. For example, name "Ann" (length 3) and content
     * "hi" give "Ann  hi" (length 7), and the span runs from 4 to 7. That covers the second space
     * and the content, so the name keeps the default colour. With no author name, the name part is
     * empty and the span starts at 1.
     */
    private void bindCommentView(TextView textView, Comment2 comment) {
        textView.setVisibility(VISIBLE);
        StringBuilder builder = new StringBuilder();
        String userName = "";
        if (comment.author != null && !TextUtils.isEmpty(comment.author.name)) {
            userName = comment.author.name;
        }
        builder.append(userName)
                .append("  ")
                .append(!TextUtils.isEmpty(comment.content) ? comment.content : "");

        int textLength = builder.length();
        SpannableString spannableString = new SpannableString(builder.toString());
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.da)),
                userName.length() + 1, textLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setTag(comment);

        // A pending add is consumed here, showing the divider once a row has been bound.
        if (pendingShow) {
            pendingShow = false;
            if (divider.getVisibility() != VISIBLE) {
                divider.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Returns the box to its hidden state and resets both flags. Callers use it before binding
     * another item, on unbind, and when there is no ReplyInfo.
     */
    private void hideComments(boolean withAnimation) {
        if (firstCommentView.getVisibility() != GONE) {
            firstCommentView.setVisibility(GONE);
        }

        if (secondCommentView.getVisibility() != GONE) {
            secondCommentView.setVisibility(GONE);
        }

        if (moreCommentsView.getVisibility() != GONE) {
            moreCommentsView.setVisibility(GONE);
        }

        if (commentView != null && commentView.getVisibility() != GONE) {
            if (withAnimation) {
                // The transition is posted on the parent, but the view is set GONE at once just
                // below. The posted runnable then applies GONE again inside a delayed transition.
                animateVisibility(commentView,
                        commentView.getVisibility(), GONE);
            }
            commentView.setVisibility(GONE);
        }

        commentsEmpty = false;
        if (divider.getVisibility() != GONE) {
            divider.setVisibility(GONE);
        }

        // Cancels any pending show task and disposes every in-flight submit so their results
        // cannot touch the next item.
        handler.removeCallbacksAndMessages(null);
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }

        pendingShow = false;
        commentShown = false;
    }

    /**
     * Cancels a pending task and posts it again right away with the new values. Whether the time
     * has been reached is checked only when the task runs.
     */
    public void scheduleShow(long postTime, long delay) {
        if (!commentShown) {
            handler.removeCallbacks(showTask);
            showTask.setDelay(delay);
            showTask.setPostTime(postTime);
            handler.post(showTask);
        }
    }

    private class CommentBoxShowTask implements Runnable {
        private long postTime = 0;
        private long delay = 0;

        void setDelay(long delay) {
            this.delay = delay;
        }

        void setPostTime(long postTime) {
            this.postTime = postTime;
        }

        @Override
        public void run() {
            // Proceeds only if the box is not shown and ShowTimeChecker reports that postTime has
            // been reached. Otherwise the task returns without rescheduling itself.
            if (!commentShown
                    && ShowTimeChecker.isTimeReached(postTime)) {

                // A ViewStub has a parent only until its first inflate. The first run inflates the
                // box; later runs reveal the existing box if it was hidden.
                if (commentStub != null && commentStub.getParent() != null) {


                    View inflated = commentStub.inflate();

                    if (inflated instanceof QuickCommentView) {
                        commentView = (QuickCommentView) inflated;
                    }

                    // commentShown becomes true only when the reveal was actually posted. Without
                    // a RecyclerView parent it stays false, and a later scheduleShow can try
                    // again.
                    if (animateVisibility(inflated, inflated.getVisibility(), VISIBLE)) {
                        commentShown = true;
                    }
                } else if (commentView != null && commentView.getVisibility() == GONE) {
                    if (animateVisibility(commentView, commentView.getVisibility(), VISIBLE)) {
                        commentShown = true;
                    }
                }

                // Avatar, styling and callback are applied again on each run that passes the
                // checks above.
                initQuickComment();
            }
        }
    }

    /**
     * Returns true only when viewParent is a RecyclerView and the visibility really changes.
     * Before posting, it calls onCommentAreaClick and shows the divider if the first comment row
     * is visible. One DelayedVisibilityRunnable is reused, and removing its callbacks before
     * posting keeps only the latest target and visibility pending.
     */
    private boolean animateVisibility(View targetView, int oldVisibility, int newVisibility) {
        if (!(viewParent instanceof RecyclerView)) {
            return false;
        }

        if (oldVisibility == newVisibility) {
            return false;
        }

        if (null != itemClickListener) {
            itemClickListener.onCommentAreaClick();

            if (firstCommentView.getVisibility() == VISIBLE) {
                if (divider.getVisibility() != VISIBLE) {
                    divider.setVisibility(VISIBLE);
                }
            }
        }

        // the visibility change is posted on the parent and animated there
        if (slideRunnable == null) {
            slideRunnable = new DelayedVisibilityRunnable();
        }

        slideRunnable.setTarget(viewParent, targetView, newVisibility);
        viewParent.removeCallbacks(slideRunnable);
        viewParent.post(slideRunnable);
        return true;
    }

    private void initQuickComment() {
        if (LoginManager.isLogin()) {
            commentView.setAvatarForSubs(LoginManager.getAvatarUrl(), Glide.with(getContext()));
        } else {
            commentView.setAvatarForSubs("", Glide.with(getContext()));
        }

        commentView.setAvatarIconSize(R.dimen.ic, R.dimen.ic);
        commentView.setViewBg(UiExtensionsKt.createRoundRectDrawable(Color.parseColor("#F3F5F6"), 0, 0
                , getResources().getDimensionPixelSize(R.dimen.ic)));
        commentView.setHintTextColor(Color.parseColor("#bbbbbb"));
        commentView.setHintText(getContext().getString(R.string.rf));
        commentView.setHintTextSize(10.0f);
        commentView.setEmojiTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.hn));

        // Installs a new VideoCommentListener, which routes emoji, open-page and send events back
        // to this box.
        commentView.setCommentCallback(new VideoCommentListener(this));
    }

    /**
     * Posted on the parent. beginDelayedTransition records the parent's current layout, so the
     * visibility change that follows is animated over 200 ms with all transitions running
     * together. A newVisibility of -1 means no target is set, and such a run does nothing.
     */
    private static class DelayedVisibilityRunnable implements Runnable {

        private ViewGroup parent;
        private View target;
        private int newVisibility = -1;

        public void setTarget(ViewGroup targetParent, View targetView, int visibility) {
            parent = targetParent;
            target = targetView;
            newVisibility = visibility;
        }

        @Override
        public void run() {
            if (parent != null && target != null && newVisibility != -1) {
                TransitionManager.beginDelayedTransition(parent, new AutoTransition().setOrdering(TransitionSet.ORDERING_TOGETHER).setDuration(200));
                target.setVisibility(newVisibility);
            }
        }
    }

    private DelayedVisibilityRunnable slideRunnable = null;

    private FeedRepository commentRequest;
    private DisposableContainer disposables;

    /**
     * Needs a bound item. It first requires either flag from NetUtils.checkConnected, then a
     * logged-in user; without login it opens the login flow with pveCur as referrer. The start
     * time is captured on subscription, so the reported duration covers only the request.
     */
    void submitComment(String comment) {
        if (item == null) {
            return;
        }

        final Pair<Boolean, Boolean> netType = NetUtils.checkConnected(AppContext.getContext());
        // An AtomicLong lets the subscription and result lambdas share the start time.
        final AtomicLong start = new AtomicLong(0);

        if (netType.first || netType.second) {

            if (UserManager.getInstance().isLoggedIn()) {
                String videoUrl = item.getVideoUrl();
                Disposable disposable = commentRequest.submitReply(item.getId(), null,
                        comment, null, videoUrl)
                        .doOnSubscribe(subscription -> start.set(SystemClock.elapsedRealtime()))
                        .subscribe((Consumer<Comment2>) reply -> {
                            if (reply != null) {
                                // For example, a count of 4 is set to 5 on the item, and listeners
                                // are told 4 -> 5 along with the new reply.
                                int oldCount = (int) item.getCommentCount();
                                item.setCommentCount(item.getCommentCount() + 1);
                                CommentCountManager.getInstance().notifyCommentChange(item.getId(),
                                        oldCount, oldCount + 1, reply, false);
                                ToastUtils.show(R.string.g_, 0);

                                reportComment(pveCur, (SystemClock.elapsedRealtime() - start.get()), null, false);

                                if (getContext() instanceof FragmentActivity) {
                                    PostSettingsHelper.showTip((FragmentActivity) getContext());
                                }
                            } else {
                                reportComment(pveCur, (SystemClock.elapsedRealtime() - start.get()),
                                        new IllegalStateException(""), false);
                            }
                        }, (Consumer<Throwable>) error ->
                                reportComment(pveCur, (SystemClock.elapsedRealtime() - start.get()), error, false));

                // A container disposed by hideComments is replaced before the new subscription is
                // added.
                if (disposables.isDisposed()) {
                    disposables = new DisposableContainer();
                }
                disposables.add(disposable);
                EventStats.onEvent(AppContext.getContext(), "click_addcomment",
                        new HashMap<String, String>(), "AppsFlyer");
            } else {
                openLogin(pveCur);
            }
        } else {
            // With no connection, only a toast is shown and nothing is sent.
            ToastUtils.show(R.string.a7s, 0);
        }

    }

    /**
     * Applies the current user's add or delete to the item's ReplyInfo, creating ReplyInfo and its
     * list when missing. Adds go to the front. Deletes remove every entry with the same id. For
     * example, deleting a from [a, b] leaves [b] with commentsEmpty false; deleting b then leaves
     * [] with commentsEmpty true.
     */
    private void updateCommentList(Comment2 comment, boolean delete) {
        Object obj = item.getReplyInfo();
        boolean isAdd = !delete;
        ReplyInfo replyInfo;
        if (obj instanceof ReplyInfo) {
            replyInfo = (ReplyInfo) obj;
        } else {
            replyInfo = new ReplyInfo();
            item.setReplyInfo(replyInfo);
        }
        List<Comment2> comments = replyInfo.comments;
        if (comments == null) {
            comments = new ArrayList<>();
            replyInfo.comments = comments;
        }

        if (isAdd) {
            comments.add(0, comment);
        } else {
            ListIterator<Comment2> iterator = comments.listIterator();

            while (iterator.hasNext()) {
                Comment2 item = iterator.next();
                if (TextUtils.equals(item.id, comment.id)) {
                    iterator.remove();
                }
            }

            commentsEmpty = comments.isEmpty();
        }

        // Rebinds only when a parent has been set. After an add, pendingShow asks bindCommentView
        // to show the divider.
        if (viewParent != null) {
            pendingShow = isAdd;
            bindItem(item);

        }
    }

    /**
     * Builds one stats event per submit result. The page name carries "200" on success; otherwise
     * it carries the MobileClientException error code, or -1 for other errors. The item id carries
     * the elapsed milliseconds. The portal carries "OK", the error message, or "ERROR" when that
     * message is empty. For example, an IOException("timeout") after 350 ms gives "-1", "350" and
     * "timeout".
     */
    private void reportComment(String referer, long takenTime, Throwable error, boolean isHotList) {
        if (item == null) {
            return;
        }

        StatsEvent.Builder builder = new StatsEvent.Builder();
        Context ctx = getContext();
        if (ctx instanceof PageInfo) {
            builder.setStatsTracker((PageInfo) ctx);
        }

        builder.setPve(PveStatsBuilder.create(referer).build());

        Map<String, Object> extras = new HashMap<>();
        extras.put("content_id", item.getId());
        extras.put("item_type", item.getItemType());
        // Every call in this class passes false, so the style reported here is "vertical".
        extras.put("content_style", isHotList ? "landscape" : "vertical");
        builder.setExtras(extras);

        int code = error instanceof MobileClientException
                ? ((MobileClientException) error).error : -1;
        builder.setPageName(error == null ? "200"
                : String.valueOf(code));
        builder.setItemId(String.valueOf(takenTime));
        builder.setSource("reply");
        builder.setPortal(error == null ? "OK"
                : (TextUtils.isEmpty(error.getMessage())
                ? "ERROR" : error.getMessage()));
        StatsReporter.report(builder.build());
    }

}
