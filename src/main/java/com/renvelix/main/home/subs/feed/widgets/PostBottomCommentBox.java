/*
 * Shows up to two comments of a bound post, a row that opens all comments, a divider and a lazily
 * inflated quick comment box, and sends comments typed into that box. bindPost fills the rows from
 * the post's comment list and registers the box with CommentCountManager under the post id; unbind
 * and the next bindPost remove that registration. A sent reply raises the post's comment count and
 * is reported to CommentCountManager. Comment state changes by the logged-in user insert or remove
 * the comment and rebind the post. The quick comment box is revealed through ShowCommentRunnable
 * and, when the parent is a RecyclerView, through a shared delayed transition posted to that
 * parent.
 */
package com.renvelix.main.home.subs.feed.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.Toast;

import androidx.core.content.ContextCompat;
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
import com.talnero.minivideo.helper.CommentCountManager;
import com.talnero.minivideo.widget.QuickCommentView;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.post.bean.PostEntity;
import com.talnero.user.UserManager;

import funu.Comment2;
import funu.CommentLoginMessages;
import funu.DisposableContainer;
import funu.FeedRepository;
import funu.LoginManager;
import funu.PveStatsBuilder;
import funu.StatsReporter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import video.watchit.R;

public class PostBottomCommentBox extends LinearLayout implements CommentCountManager.CommentCountListener {
    private final TextView firstCommentView;
    private final TextView secondCommentView;
    private final TextView moreCommentsView;
    /**
     * Stub for the quick comment box. It is inflated at most once; after that its getParent()
     * returns null and quickCommentView holds the inflated view.
     */
    final ViewStub quickCommentStub;
    private QuickCommentView quickCommentView;
    private final View moreDivider;
    /**
     * Set once the quick comment box has been made visible. showQuickComment does nothing while it
     * is true, and hideComments clears it.
     */
    private boolean quickCommentShown = false;
    private final FeedRepository commentRepository;
    /**
     * Holds in-flight reply requests. hideComments disposes it, which is why submitComment
     * replaces a disposed container before adding to it.
     */
    private DisposableContainer disposables;
    private String pveCur;
    /**
     * Bound to the looper of the thread that builds the view. It carries the posted
     * ShowCommentRunnable, which hideComments and onDetachedFromWindow cancel.
     */
    private final Handler handler = new Handler();
    private final ShowCommentRunnable showRunnable = new ShowCommentRunnable();
    private String lastPostId = null;
    /**
     * Set by updateCommentList when a comment is added; the next bindCommentView consumes it to
     * make the divider visible.
     */
    private boolean pendingAdd = false;
    /**
     * Records whether a deletion left the comment list empty; hideComments resets it to false.
     */
    private boolean listEmpty = false;
    /**
     * True after showQuickComment(false); while it is set, hideComments leaves the quick comment
     * box visible.
     */
    private boolean quickHidden = false;
    /**
     * Must be set through setViewParent. animateQuickComment runs transitions only when this is a
     * RecyclerView, and updateCommentList rebinds only when it is non-null.
     */
    private ViewGroup viewParent;
    /**
     * One runnable reused for every transition, so a newer request replaces a pending one instead
     * of queueing behind it.
     */
    private DelayedVisibilityRunnable transitionTask = null;
    CommentActionListener itemClickListener;
    PostEntity postEntity;

    public PostBottomCommentBox(Context context) {
        this(context, null);
    }

    public PostBottomCommentBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostBottomCommentBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.yt, this, true);
        firstCommentView = findViewById(R.id.axe);
        secondCommentView = findViewById(R.id.axf);
        moreCommentsView = findViewById(R.id.b2g);
        quickCommentStub = findViewById(R.id.b2w);
        moreDivider = findViewById(R.id.p7);
        // Both comment rows share this listener. Each row's tag is the Comment2 stored by
        // bindCommentView, and isFastClick drops repeated taps.
        OnClickListener clickListener = v -> {
            if (ViewStateUtils.isFastClick(v)) {
                return;
            }
            if (itemClickListener != null) {
                itemClickListener.onCommentClick((Comment2) v.getTag());
            }
        };
        firstCommentView.setOnClickListener(clickListener);
        secondCommentView.setOnClickListener(clickListener);
        // Opens the full comment list only when a post has been bound.
        moreCommentsView.setOnClickListener(v -> {
            if (ViewStateUtils.isFastClick(v)) {
                return;
            }
            if (itemClickListener != null && postEntity != null) {
                itemClickListener.onMoreCommentsClick(postEntity);
            }
        });
        commentRepository = new FeedRepository();
        disposables = new DisposableContainer();
    }

    // Lets other classes in this package submit a comment through this box.
    static void dispatchComment(PostBottomCommentBox box, String comment) {
        box.submitComment(comment);
    }

    /**
     * Resets the box to its empty state. It hides the rows and divider, cancels a queued reveal,
     * clears the flags and disposes in-flight replies. The quick comment box is kept when
     * quickHidden is set; with transitionAnim true, a transition to GONE is also posted to the
     * parent.
     */
    private void hideComments(boolean transitionAnim) {
        if (firstCommentView.getVisibility() != View.GONE) {
            firstCommentView.setVisibility(View.GONE);
        }
        if (secondCommentView.getVisibility() != View.GONE) {
            secondCommentView.setVisibility(View.GONE);
        }
        if (moreCommentsView.getVisibility() != View.GONE) {
            moreCommentsView.setVisibility(View.GONE);
        }
        if (!quickHidden && quickCommentView != null && quickCommentView.getVisibility() != View.GONE) {
            if (transitionAnim) {
                animateQuickComment(quickCommentView, quickCommentView.getVisibility(), View.GONE);
            }
            // The view is hidden at once; the posted transition, if any, applies GONE again inside
            // a 200 ms auto transition.
            quickCommentView.setVisibility(View.GONE);
        }
        listEmpty = false;
        if (moreDivider.getVisibility() != GONE) {
            moreDivider.setVisibility(GONE);
        }
        // Drops any ShowCommentRunnable still queued, so a reveal requested for the previous post
        // cannot run after the reset.
        handler.removeCallbacksAndMessages(null);
        pendingAdd = false;
        quickCommentShown = false;
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Moves the CommentCountManager registration to this post and fills the rows. With one comment
     * only the first row shows. With two, both rows show and the more row stays hidden. With three
     * or more, the more row is shown as well.
     */
    public void bindPost(PostEntity post) {
        // The earlier registration is removed before the add at the end, so rebinding the same
        // post does not register the box twice.
        if (lastPostId != null) {
            CommentCountManager.getInstance().removeListener(lastPostId, this);
        }
        // A different post clears the previous post's state. The transition is used only when a
        // post was bound before, not on the first bind.
        if (!post.getId().equals(lastPostId)) {
            hideComments(lastPostId != null);
        }
        lastPostId = post.getId();
        postEntity = post;
        List<Comment2> comments = post.getComments();
        if (comments == null || comments.isEmpty()) {
            hideComments(false);
        } else {
            if (comments.size() == 1) {
                Comment2 comment = comments.get(0);
                bindCommentView(firstCommentView, comment);
                moreDivider.setVisibility(View.VISIBLE);
                secondCommentView.setVisibility(View.GONE);
                moreCommentsView.setVisibility(View.GONE);
            } else if (comments.size() == 2) {
                Comment2 firstComment = comments.get(0);
                bindCommentView(firstCommentView, firstComment);
                Comment2 secondComment = comments.get(1);
                bindCommentView(secondCommentView, secondComment);
                moreDivider.setVisibility(View.VISIBLE);
                // The more row gets its text and right icon here, but stays hidden when there are
                // exactly two comments.
                moreCommentsView.setText(getContext().getString(R.string.rg));
                UiExtensionsKt.setRightDrawable(moreCommentsView, ContextCompat.getDrawable(getContext(), R.drawable.a2v), getContext().getResources().getDimensionPixelSize(R.dimen.k1));
                moreCommentsView.setVisibility(View.GONE);
            } else if (comments.size() > 2) {
                Comment2 firstComment = comments.get(0);
                bindCommentView(firstCommentView, firstComment);
                Comment2 secondComment = comments.get(1);
                bindCommentView(secondCommentView, secondComment);
                moreDivider.setVisibility(View.VISIBLE);
                moreCommentsView.setText(getContext().getString(R.string.rg));
                UiExtensionsKt.setRightDrawable(moreCommentsView, ContextCompat.getDrawable(getContext(), R.drawable.a2v), getContext().getResources().getDimensionPixelSize(R.dimen.k1));
                moreCommentsView.setVisibility(View.VISIBLE);
            } else {
                if (firstCommentView.getVisibility() != View.GONE) {
                    firstCommentView.setVisibility(View.GONE);
                }
                if (secondCommentView.getVisibility() != View.GONE) {
                    secondCommentView.setVisibility(View.GONE);
                }
                if (moreCommentsView.getVisibility() != View.GONE) {
                    moreCommentsView.setVisibility(View.GONE);
                }
                if (!listEmpty && quickCommentView != null && quickCommentView.getVisibility() != View.GONE) {
                    quickCommentView.setVisibility(View.GONE);
                }
                if (pendingAdd) {
                    pendingAdd = false;
                    if (moreDivider.getVisibility() != GONE) {
                        moreDivider.setVisibility(GONE);
                    }
                }
                if (listEmpty) {
                    listEmpty = false;
                    if (moreDivider.getVisibility() != GONE) {
                        moreDivider.setVisibility(GONE);
                    }
                }
            }
        }
        // The listener is registered on every bind, after the previous post's registration was
        // removed above. unbind removes it using the id of the currently bound post.
        CommentCountManager.getInstance().addListener(post.getId(), this);
    }

    /**
     * Called only from ShowCommentRunnable. It shows the logged-in user's avatar or an empty
     * avatar, sizes the avatar and rounds the background with the ic dimension, and attaches a
     * PostCommentListener for this box.
     */
    private void setupQuickComment() {
        if (LoginManager.isLogin()) {
            quickCommentView.setAvatarForSubs(LoginManager.getAvatarUrl(), Glide.with(getContext()));
        } else {
            quickCommentView.setAvatarForSubs("", Glide.with(getContext()));
        }
        quickCommentView.setAvatarIconSize(R.dimen.ic, R.dimen.ic);
        quickCommentView.setViewBg(UiExtensionsKt.createRoundRectDrawable(Color.parseColor("#F3F5F6"), 0, 0, getResources().getDimensionPixelSize(R.dimen.ic)));
        quickCommentView.setHintTextColor(Color.parseColor("#bbbbbb"));
        quickCommentView.setHintText(getContext().getString(R.string.rf));
        quickCommentView.setHintTextSize(10f);
        quickCommentView.setEmojiTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.hn));
        quickCommentView.setCommentCallback(new PostCommentListener(this));
    }

    /**
     * Opens a login that is not forced, with the send-comment title, and passes the current pve
     * string as the portal.
     */
    private void startLogin(String pveCur) {
        LoginConfig.Builder builder = new LoginConfig.Builder();
        builder.setForceLogin(false);
        builder.setLoginCode(1633);
        builder.setTitle(CommentLoginMessages.Companion.getSendMsg());
        builder.setPortal(pveCur);
        LoginManager.login(getContext(), builder.build());
    }

    /**
     * Renders "username  content" in one TextView, with the color span starting after the username
     * plus one space, so it covers the second space and the content. For example, author "Ann" and
     * content "hi" give "Ann  hi" (7 chars), and the span runs from index 4 to 7, over " hi". A
     * missing author name or content becomes an empty string.
     */
    private void bindCommentView(TextView textView, Comment2 comment) {
        textView.setVisibility(View.VISIBLE);
        StringBuilder commentSb = new StringBuilder();
        String username = "";
        if (comment.author != null && !TextUtils.isEmpty(comment.author.name)) {
            username = comment.author.name;
        }
        commentSb.append(username).append("  ");
        String msg = "";
        if (!TextUtils.isEmpty(comment.content)) {
            msg = comment.content;
        }
        commentSb.append(msg);
        int totalLength = commentSb.length();
        SpannableString commentContent = new SpannableString(commentSb.toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.da));
        commentContent.setSpan(colorSpan, username.length() + 1, totalLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(commentContent);
        // The click listener set up in the constructor reads this tag.
        textView.setTag(comment);

        // Consumes the flag set for a newly added comment, so the divider is shown once after the
        // rebind.
        if (pendingAdd) {
            pendingAdd = false;
            if (moreDivider.getVisibility() != View.VISIBLE) {
                moreDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the box and removes the CommentCountManager registration for the bound post id.
     * postEntity and lastPostId keep their values.
     */
    public void unbind() {
        hideComments(false);
        if (postEntity != null) {
            CommentCountManager.getInstance().removeListener(postEntity.getId(), this);
        }
    }

    /**
     * Requests the quick comment box and is ignored once the box is shown. With show true, the
     * reveal is posted to the handler, replacing any queued one, and runs on a later pass of its
     * looper. With show false, it runs at once, makes the box visible without a transition, and
     * marks the box as one hideComments should not hide.
     */
    public void showQuickComment(boolean show) {
        if (quickCommentShown) {
            return;
        }
        quickHidden = !show;
        showRunnable.setShow(show);
        if (show) {
            handler.removeCallbacks(showRunnable);
            handler.post(showRunnable);
        } else {
            showRunnable.run();
        }
    }

    /**
     * Reveals the quick comment box, inflating the stub on first use. With show true, the box
     * counts as shown only when animateQuickComment scheduled a transition, so without a
     * RecyclerView parent it stays unshown and a later call can try again. With show false, it is
     * made visible directly.
     */
    class ShowCommentRunnable implements Runnable {
        private boolean show;

        public void setShow(boolean show) {
            this.show = show;
        }

        @Override
        public void run() {
            if (!quickCommentShown) {
                if (quickCommentStub != null && quickCommentStub.getParent() != null) {
                    View inflated = quickCommentStub.inflate();
                    if (inflated instanceof QuickCommentView) {
                        quickCommentView = (QuickCommentView) inflated;
                    }

                    if (show) {
                        if (animateQuickComment(inflated, inflated.getVisibility(), View.VISIBLE)) {
                            quickCommentShown = true;
                        }
                    } else if (quickCommentView != null && quickCommentView.getVisibility() != View.VISIBLE) {
                        quickCommentView.setVisibility(View.VISIBLE);
                        quickCommentShown = true;
                    }
                } else if (quickCommentView != null && quickCommentView.getVisibility() == View.GONE) {
                    if (show) {
                        if (animateQuickComment(quickCommentView, quickCommentView.getVisibility(), View.VISIBLE)) {
                            quickCommentShown = true;
                        }
                    } else if (quickCommentView != null) {
                        quickCommentView.setVisibility(View.VISIBLE);
                        quickCommentShown = true;
                    }
                }
                // Runs on every pass that started unshown, including passes that leave the box
                // unshown, so the styling and callback are applied again each time.
                setupQuickComment();
            }
        }
    }

    /**
     * Schedules a visibility change as a 200 ms auto transition on the parent and returns true. It
     * returns false and does nothing when the parent is not a RecyclerView or the visibility would
     * not change. If a listener is set, it first calls onHideRequested and shows the divider under
     * a visible first comment.
     */
    private boolean animateQuickComment(View view, int from, int to) {
        if (!(viewParent instanceof RecyclerView)) {
            return false;
        }

        if (from == to) {
            return false;
        }

        if (itemClickListener != null) {
            itemClickListener.onHideRequested();

            if (firstCommentView.getVisibility() == View.VISIBLE) {
                // show the divider below the visible comment
                if (moreDivider.getVisibility() != View.VISIBLE) {
                    moreDivider.setVisibility(View.VISIBLE);
                }
            }
        }

        if (transitionTask == null) {
            transitionTask = new DelayedVisibilityRunnable();
        }
        transitionTask.configure(viewParent, view, to);
        // Removing before posting keeps at most one transition queued, and configure has already
        // replaced the target and visibility of any pending one.
        viewParent.removeCallbacks(transitionTask);
        viewParent.post(transitionTask);
        return true;
    }

    /**
     * Sends text as a reply to the bound post. With no network, only a toast is shown; when not
     * logged in, login starts and the text is not sent. The request joins disposables, so
     * hideComments cancels it. The click event is logged right after subscribing, before the
     * result is known.
     */
    private void submitComment(String comment) {
        if (postEntity == null) {
            return;
        }

        // The no-network toast is shown only when both flags of the pair are false; any true flag
        // lets the reply go ahead.
        Pair<Boolean, Boolean> hasNetwork = NetUtils.getNetworkState(AppContext.get());
        // Kept in an AtomicLong because the lambdas below must set and read it. It holds the
        // subscribe time, so the tracked duration covers only the request.
        AtomicLong startTime = new AtomicLong(0);
        if (!hasNetwork.first && !hasNetwork.second) {
            ToastUtils.show(R.string.a7s, Toast.LENGTH_SHORT);
        } else {
            if (!UserManager.getInstance().isLoggedIn()) {
                startLogin(pveCur);
                return;
            }

            String poster = null;
            if (postEntity.getAuthor() != null) {
                poster = postEntity.getAuthor().getId();
            }
            Disposable obsv = commentRepository.submitReply(postEntity.getId(), "posts", comment, null, poster)
                    .doOnSubscribe(dis -> {
                        startTime.set(SystemClock.elapsedRealtime());
                    })
                    .subscribe(newComment -> {
                        if (newComment != null) {
                            // Raises the count from its current value, for example 4 to 5.
                            // CommentCountManager receives both numbers along with the new
                            // comment.
                            int cnt = postEntity.getCommentCount();
                            postEntity.setCommentCount(cnt + 1);
                            CommentCountManager.getInstance().notifyCommentChange(postEntity.getId(), cnt, cnt + 1, newComment, false);
                            ToastUtils.show(R.string.g_, Toast.LENGTH_SHORT);
                            trackComment(pveCur, SystemClock.elapsedRealtime() - startTime.get(), null);
                        } else {
                            // A null result is tracked as a failure whose exception has an empty
                            // message, so trackComment reports code -1 and message "ERROR".
                            trackComment(pveCur, SystemClock.elapsedRealtime() - startTime.get(), new IllegalStateException(""));
                        }
                    }, err -> {
                        trackComment(pveCur, SystemClock.elapsedRealtime() - startTime.get(), err);
                    });
            // hideComments disposes the container, so a fresh one is made to hold this request.
            if (disposables.isDisposed()) {
                disposables = new DisposableContainer();
            }
            disposables.add(obsv);

            EventStats.onEvent(AppContext.get(), "click_addcomment",
                    new HashMap<String, String>(), "AppsFlyer");
        }
    }

    /**
     * Keeps the bound post's count in step with changes reported elsewhere; the rows are not
     * rebound.
     */
    @Override
    public void onCommentCountChange(int originalCount, int newCount) {
        if (postEntity != null) {
            postEntity.setCommentCount(newCount);
        }
    }

    @Override
    public void onCommentStateChanged(String postId, Comment2 comment, boolean isDelete) {
        // Reacts only to comments on the bound post whose author id matches the logged-in user id.
        if (postEntity == null ||
                !TextUtils.equals(postEntity.getId(), postId) ||
                comment == null ||
                (comment.author == null) ||
                !TextUtils.equals(comment.author.userId, LoginManager.getUserId())) {
            return;
        }
        updateCommentList(comment, isDelete);
    }

    /**
     * Adding puts the comment at index 0, so it appears in the first row after the rebind.
     * Deleting removes every entry with the same id and records whether the list became empty. The
     * post is rebound only when a parent is set, and pendingAdd tells bindCommentView to show the
     * divider.
     */
    private void updateCommentList(Comment2 newComment, boolean isDelete) {
        List<Comment2> comments = postEntity.getComments();
        if (comments == null) {
            comments = new ArrayList<>();
            postEntity.setComments(comments);
        }

        boolean isAdd = !isDelete;
        if (isAdd) {
            // add the new comment
            comments.add(0, newComment);
        } else {
            ListIterator<Comment2> itr = comments.listIterator();
            while (itr.hasNext()) {
                if (TextUtils.equals(itr.next().id, newComment.id)) {
                    itr.remove();
                }
            }
            listEmpty = comments.isEmpty();
        }

        // rebind the whole post to refresh the displayed comments
        if (viewParent != null) {
            pendingAdd = isAdd;
            // The post id is unchanged, so bindPost skips the reset, rebuilds the rows and
            // registers the listener again.
            bindPost(postEntity);
        }
    }

    /**
     * Reports a reply's outcome with its duration in milliseconds. Success gives code "200" and
     * message "OK". A MobileClientException gives its error code and any other failure gives -1;
     * the message falls back to "ERROR" when the exception has none. The page tracker is attached
     * only when the context is a PageInfo.
     */
    private void trackComment(String pveCur, long time, Throwable throwable) {
        if (postEntity == null) {
            return;
        }

        StatsEvent.Builder builder = new StatsEvent.Builder();
        if (getContext() instanceof PageInfo) {
            builder.setStatsTracker((PageInfo) getContext());
        }
        PveStatsBuilder pveBuilder = PveStatsBuilder.parse(pveCur);
        builder.setPve(pveBuilder.build());

        Map<String, Object> extra = new HashMap<>();
        extra.put("content_id", postEntity.getId());
        extra.put("item_type", postEntity.getItemType());
        extra.put("content_style", "vertical");
        builder.setExtras(extra);

        int errCode = -1;
        if (throwable instanceof MobileClientException) {
            errCode = ((MobileClientException) throwable).error;
        }
        builder.setResultCode(throwable == null ? "200" : String.valueOf(errCode));
        builder.setDuration(String.valueOf(time));
        builder.setAction("reply");
        builder.setResultMessage(throwable == null ? "OK" : (TextUtils.isEmpty(throwable.getMessage()) ? "ERROR" : throwable.getMessage()));

        StatsReporter.report(builder.build());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a queued reveal when the view leaves the window; in-flight replies stay in
        // disposables.
        handler.removeCallbacksAndMessages(null);
    }

    public void setOnItemClickListener(CommentActionListener callback) {
        this.itemClickListener = callback;
    }

    public void setPveCur(String pveCur) {
        this.pveCur = pveCur;
    }

    public void setViewParent(ViewGroup parent) {
        viewParent = parent;
    }

    /**
     * Applies a stored visibility to a target inside a 200 ms auto transition on its parent. A
     * visibility of -1 means not configured, and run does nothing until configure has set all
     * three fields.
     */
    private static class DelayedVisibilityRunnable implements Runnable {
        private ViewGroup parent;
        private View target;
        private int visibility = -1;

        public void configure(ViewGroup parent, View target, int visibility) {
            this.parent = parent;
            this.target = target;
            this.visibility = visibility;
        }

        @Override
        public void run() {
            if (parent != null && target != null && visibility != -1) {
                TransitionSet transitionSet = new AutoTransition().setOrdering(TransitionSet.ORDERING_TOGETHER).setDuration(200);
                TransitionManager.beginDelayedTransition(parent, transitionSet);
                target.setVisibility(visibility);
            }
        }
    }

    /**
     * Callbacks from the box to its host. The code here calls onCommentClick, onMoreCommentsClick
     * and onHideRequested.
     */
    public interface CommentActionListener {
        /**
         * Called when the hot comment item is clicked.
         */
        void onCommentClick(Comment2 comment);

        /**
         * Called when the more comment item is clicked.
         */
        void onMoreCommentsClick(PostEntity postEntity);

        void onCommentSubmit(PostEntity entity, String returnedComment, String originalComment);

        void onPostCommentAction(PostEntity entity);

        /**
         * Called from animateQuickComment just before a quick comment transition is scheduled.
         */
        void onHideRequested();
    }

}
