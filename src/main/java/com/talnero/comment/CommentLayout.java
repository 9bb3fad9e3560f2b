/*
 * Drives a comment panel that sits under a top area sized to the video and shows a comment list, a
 * bottom input bar with emoji shortcuts and a send button, a comment count, and loading, empty and
 * error states. initContentView builds the views and a CommentPresenter, which takes the adapter's
 * header, item and footer clicks and calls back into the CommentView methods here to fill, extend
 * or trim the list. The adapter holds one flat list in which replies sit right after their
 * top-level comment, sometimes followed by a ReplyItem entry with the same parentId. The shown
 * video item comes from CommentCallback, and count changes are written back to it and broadcast
 * through CommentCountManager. show registers a follow listener that hide removes, and
 * onViewFirstShow uses the args and keyboard flags set beforehand.
 */
package com.talnero.comment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torlabex.comment.ui.UsualEmojiLayout;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.comment.ui.BaseCommentLayout;
import com.talnero.comment.ui.CommentGuidelineDialog;
import com.talnero.comment.viewholder.CommentHeaderViewHolder;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.CountFormatter;
import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.minivideo.helper.CommentCountManager;
import com.talnero.minivideo.widget.VideoPlayerProgressbar;
import com.talnero.siplayer.player.base.PlayerException;
import com.talnero.siplayer.utils.PlayerErrorUtils;
import com.talnero.user.UserManager;
import com.talnero.widget.materialprogressbar.MaterialProgressBar;

import funu.CommentHeaderData;
import funu.Comment2;
import funu.CommentPresenter;
import funu.InsertedReplyItem;
import funu.LoginManager;
import funu.NetworkUtils;
import funu.PveStatsBuilder;
import funu.ReplyItem;
import funu.StatsReporter;
import funu.ViewVisibilityUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import video.watchit.R;

public class CommentLayout extends BaseCommentLayout implements CommentView, View.OnClickListener, FollowManager.FollowChangeListener<SZSubscriptionAccount> {
    // 评论顶部布局
    protected View mTopLayout;
    private MaterialProgressBar mLoadingView;

    // 底部tab
    private TextView mTextCommentView;
    private ImageView mEmojiCommentView;
    private TextView mEmptyAddView;
    private int mEmptyTopMargin;
    private int mErrorTopMargin;

    // 指南icon
    private ImageView mGuideLineView;

    private ImageView mErrorIcon;
    private TextView mErrorTips;
    private LinearLayout mErrorLayout;

    private ImageView mCloseView;

    private ImageView mUserAvatar;
    private TextView mTopErrorText;
    private TextView mTopErrorBtn;
    private LinearLayout mTopErrorLayout;

    UsualEmojiLayout mUsualEmojiLayout;
    private View mSendBtn;
    // 视频时长进度条
    private VideoPlayerProgressbar mProgressbar;

    private RecyclerView mCommentList;
    CommentAdapter mCommentAdapter;
    LinearLayoutManager mCommentLayoutManager;
    CommentPresenter mCommentPresenter;
    private long mStartShowTime;

    private String mPortal;
    private boolean mShowKeyboard = false;
    private Bundle mCommentArgs;
    // 底部总条数View
    private TextView mCommentCountView;
    private boolean mNetError;
    boolean mShowEmoji = false;

    private PveStatsBuilder mPVEBuilder;
    private CommentCallback commentCallback;


    /**
     * Uses mCommentPresenter right after super(context), so it depends on initContentView having
     * already created the presenter by then.
     */
    public CommentLayout(Context context, String pageTag, PveStatsBuilder builder, CommentCallback bigVideoCommentCallback) {
        super(context);
        mPortal = pageTag;
        mCommentPresenter.setPageTag(mPortal);
        this.mPVEBuilder = builder;
        this.commentCallback = bigVideoCommentCallback;

    }

    /**
     * Returns the adapter position of the last visible row, or -1 when the list uses a layout
     * manager that is not a LinearLayoutManager.
     */
    final int getLastVisiblePosInRecyclerView() {
        RecyclerView.LayoutManager mgr = mCommentList.getLayoutManager();
        if (mgr instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) mgr).findLastVisibleItemPosition();
        }
        return -1;
    }

    @Override
    public void clickFollow() {
        mOnStateChangeListener.onCommentFollowClick();
    }

    /**
     * Keeps the top area's height equal to the height passed to the base layout; the params are
     * reset only on a real change, because setLayoutParams asks for a new layout pass.
     */
    @Override
    protected void dispatchViewHeight(int height) {
        super.dispatchViewHeight(height);
        if (mTopLayout != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTopLayout.getLayoutParams();
            if (lp.height != height) {
                lp.height = height;
                mTopLayout.setLayoutParams(lp);
            }
        }
    }

    /**
     * Collapses a top-level comment's expanded replies back to the ones in
     * comment.replyInfo.comments. The scan starts just after the comment and stops at the first
     * item with a different parentId or at the ReplyItem entry. Kept replies advance index and all
     * others add to needRemove, so the removed block is the run after the kept ones. Example:
     * comment at data index 4, kept replies at 5 and 6, extra replies at 7 to 9, and a ReplyItem
     * at 10 gives index 7 and needRemove 3. The ReplyItem then moves to 7 and is redrawn.
     */
    @Override
    public void foldReplyList(Comment2 comment) {
        int replyStartIndex = mCommentAdapter.getDataPosition(comment) + 1;
        int index = replyStartIndex;
        List<Comment2> replies = comment.replyInfo.comments;
        int needRemove = 0;
        for (int i = index; i < mCommentAdapter.getBasicItemCount(); i++) {
            Comment2 reply = mCommentAdapter.getBasicItem(i);
            if (!comment.id.equals(reply.parentId)) {
                break;
            }
            if (reply instanceof ReplyItem) {
                break;
            }
            if (replies != null && replies.contains(reply)) {
                // Keep it.
                index++;
            } else {
                // Remove this one.
                needRemove++;
            }
        }
        mCommentAdapter.removeDataAndNotify(index, needRemove);
        mCommentAdapter.notifyItemChanged(mCommentAdapter.getActualPosition(index));
    }

    @Override
    public int getAdapterItemCount() {
        return mCommentAdapter != null ? mCommentAdapter.getItemCount() : 0;
    }

    /**
     * Returns 0 when there is no adapter yet; otherwise returns the adapter position, not the data
     * index.
     */
    @Override
    public int getAdapterPosition(Comment2 comment) {
        return mCommentAdapter != null ? getDataPosition(comment) : 0;
    }

    // 获取当前评论位置对应的UserCommentEntity
    @Override
    public Comment2 getCommentEntity(String commentId) {
        if (TextUtils.isEmpty(commentId)) {
            return null;
        }
        Comment2 userCommentEntity = null;
        for (int i = 0; i < mCommentAdapter.getBasicItemCount(); i++) {
            Comment2 entity = mCommentAdapter.getBasicItem(i);
            if (commentId.equals(entity.id)) {
                userCommentEntity = entity;
                break;
            }
        }
        return userCommentEntity;
    }

    @Override
    public String getCommentType(Comment2 mCommentEntity) {
        String sendType = null;
        if (mCommentEntity != null) {
            if (mCommentEntity.fromCreator) {
                sendType = "creator";
            } else {
                sendType = "";
            }
            if (mCommentEntity.isPinned) {
                if (TextUtils.isEmpty(sendType)) {
                    sendType = "pined";
                } else {
                    sendType += ",pined";
                }
            } else {
                if (mCommentEntity.isCreatorLike) {
                    if (TextUtils.isEmpty(sendType)) {
                        sendType = "creator_like";
                    } else {
                        sendType += ",creator_like";
                    }
                }
            }
        }
        return sendType;
    }

    // 根据实体数据获取当前真实位置
    public int getDataPosition(final Comment2 userCommentEntity) {
        // Turns the comment's data index into its adapter position through getActualPosition. Use
        // this for RecyclerView calls such as scrollToPosition and notifyItemChanged.
        return mCommentAdapter.getActualPosition(mCommentAdapter.getDataPosition(userCommentEntity));
    }

    @Override
    public long getEnterShowTime() {
        return this.mStartShowTime;
    }

    @Override
    public String getLastId() {
        if (mCommentAdapter != null) {
            for (int index = mCommentAdapter.getBasicItemCount() - 1; index >= 0; index--) {
                if (mCommentAdapter.getBasicItem(index).isTopLevel()) {
                    return mCommentAdapter.getBasicItem(index).id;
                }
            }
        }
        return null;
    }

    @Override
    public PveStatsBuilder getPVEBuilder() {
        // Callers append their own path to the returned builder and never to mPVEBuilder itself.
        return mPVEBuilder.clone();
    }

    @Override
    public SZItem getSZItem() {
        if (commentCallback != null) return commentCallback.getSZItem();
        return null;
    }

    @Override
    public ClickStatsBean getStatsBean(String pvePath) {
        ClickStatsBean statsBean = new ClickStatsBean(getContext());
        PveStatsBuilder pveBuilder =getPVEBuilder();
        pveBuilder.appendPath(pvePath);
        statsBean.pveCur = pveBuilder.build();
        if (getSZItem() != null) {
            statsBean.put("content_id", getSZItem().getContentId());
            statsBean.put("item_type", getSZItem().getItemType());
        }
        statsBean.put("content_style", "vertical");
        statsBean.szItem = getSZItem();
        return statsBean;
    }

    @Override
    public ImageView getUserAvatarView() {
        return mUserAvatar;
    }

    /**
     * Returns what dismissInputIfShowing reports, so the caller can tell whether the back press
     * was used to close the input.
     */
    public boolean handleBackPressed() {
        return mCommentPresenter.dismissInputIfShowing();
    }

    @Override
    public void hide(boolean animated) {
        if (getSZItem() != null && getSZItem().getAuthor() != null && !TextUtils.isEmpty(getSZItem().getAuthor().getId())) {
            FollowManager.getInstance().removeProgressListener(getSZItem().getAuthor().getId(), this);
        }
        mProgressbar.setProgress(0);
        mCommentPresenter.onPopupClose();
        mCommentAdapter.setHeaderData(null);
        mCommentAdapter.setFooterData(null);
        mCommentAdapter.clearDataAndNotify();
        mCommentLayoutManager.scrollToPosition(0);
        mErrorLayout.setVisibility(GONE);

        hideLoading();
        updateText("", true);
        startContent = "";
        hasStatsHeader = false;
        super.hide(animated);
    }

    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
        }
    }

    public void hidePlayerError() {
        ViewVisibilityUtils.setVisibility(mTopErrorLayout, View.GONE);
    }

    /**
     * Per Java's order of construction, these initializers run only after the superclass
     * constructor returns.
     */
    Set<String> showStatsSet = new HashSet<>();
    String startContent = "";
    boolean hasStatsHeader = false;


    /**
     * Click handler for the empty state; the error state uses this class as its handler instead.
     */
    private View.OnClickListener mEmptyLayoutClickListener = new NoCommentClickListener(this);

    /**
     * Sets up the top area aligned to the parent top with mVideoTargetHeight, and the content
     * panel aligned to the bottom with mContentHeight. The presenter must exist before the
     * adapter, because the adapter's header, item and footer click listeners are that presenter.
     */
    @Override
    protected void initContentView(Context context) {
        super.initContentView(context);
        mEmptyTopMargin = getContext().getResources().getDimensionPixelSize(R.dimen.mm);
        mErrorTopMargin = getContext().getResources().getDimensionPixelSize(R.dimen.i5);
        mTopLayout = View.inflate(context, R.layout.l_, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mVideoTargetHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        addView(mTopLayout, lp);
        mTopLayout.setOnClickListener(new LayoutStateClickListener(this));
        mTopErrorLayout = (LinearLayout) findViewById(R.id.aiw);
        mTopErrorText = (TextView) findViewById(R.id.aix);
        mTopErrorBtn = (TextView) findViewById(R.id.aiv);
        mTopErrorBtn.setOnClickListener(this);

        RelativeLayout.LayoutParams bcLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContentHeight);
        bcLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mContentView = View.inflate(context, R.layout.l9, null);
        // Shifts the panel down by its own height, so it starts out of view below its laid-out
        // position.
        mContentView.setTranslationY(mContentHeight);

        mProgressbar = (VideoPlayerProgressbar) mContentView.findViewById(R.id.ajf);
        mCommentList = (RecyclerView) mContentView.findViewById(R.id.kq);
        // The list is not focusable, so it cannot take focus from the input views.
        mCommentList.setFocusable(false);
        mCommentList.setFocusableInTouchMode(false);
        addView(mContentView, bcLp);
        mCommentCountView = (TextView) findViewById(R.id.ks);
        mCommentPresenter = new CommentPresenter(CommentLayout.this);
        mCommentAdapter = new CommentAdapter();
        mCommentAdapter.setHeaderClickListener(mCommentPresenter);
        mCommentAdapter.setItemClickListener(mCommentPresenter);
        mCommentAdapter.setFooterClickListener(mCommentPresenter);
        mCommentAdapter.setOnBindBasicItemListener(new StatsItemBindListener(this));
        mCommentAdapter.setOnHeaderBindItemListener(new HeaderStatsListener(this));
        mCommentList.setAdapter(mCommentAdapter);
        mCommentLayoutManager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        mCommentList.setLayoutManager(mCommentLayoutManager);
        mCommentList.addOnScrollListener(new LoadMoreScrollListener(this));

        mTextCommentView = (TextView) findViewById(R.id.l0);
        mEmojiCommentView = (ImageView) findViewById(R.id.k_);
        mTextCommentView.setOnClickListener(this);
        mEmojiCommentView.setOnClickListener(this);

        mGuideLineView = (ImageView) findViewById(R.id.kh);
        mGuideLineView.setOnClickListener(this);

        mErrorLayout = (LinearLayout) findViewById(R.id.ke);
        mErrorIcon = (ImageView) findViewById(R.id.kd);
        mErrorTips = (TextView) findViewById(R.id.kf);
        mEmptyAddView = (TextView) findViewById(R.id.kc);
        mLoadingView = (MaterialProgressBar) findViewById(R.id.kr);

        mCloseView = (ImageView) findViewById(R.id.k1);
        mCloseView.setOnClickListener(this);
        mUserAvatar = (ImageView) findViewById(R.id.apy);
        mUserAvatar.setOnClickListener(this);
        mUsualEmojiLayout = (UsualEmojiLayout) findViewById(R.id.b1b);
        mUsualEmojiLayout.setOnEmojiClickListener(new EmojiSelectListener(this));
        mSendBtn = findViewById(R.id.aq1);
        mSendBtn.setOnClickListener(this);
        // Starts unselected; onClick ignores the send button until updateText selects it for
        // non-empty pending text.
        mSendBtn.setSelected(false);

        updateView();
        mCommentPresenter.refreshUserAvatar();
        mUsualEmojiLayout.setVisibility(VISIBLE);
        mSendBtn.setVisibility(VISIBLE);
    }

    @Override
    public void insertComment(String commentId, Comment2 comment) {
        List<Comment2> commentList = new ArrayList<>();
        commentList.add(comment);
        insertComments(commentId, commentList);
        int beforeSize = (int) getSZItem().getCommentCount();
        getSZItem().setCommentCount(getSZItem().getCommentCount() + 1);
        CommentCountManager.getInstance().notifyCommentChange(getSZItem().getContentId(), beforeSize, beforeSize + 1, comment, false);
        updateView();
        this.post(new ScrollToCommentRunnable(this, comment));
    }

    /**
     * Inserts an InsertedReplyItem for the current user (the user fields are left unset when not
     * logged in) after the target comment and the run of items whose parentId is that comment's
     * id. Example: target at data index 3 with children at 4 and 5 gives startIndex 6. When
     * commentId is empty or not found, nothing is inserted or reported.
     */
    @Override
    public void insertCommentGuide(String commentId, String str) {
        Comment2.CommentEntityBuilder builder = new Comment2.CommentEntityBuilder();
        if (LoginManager.isLogin()) {
            builder.userId = UserManager.getInstance().getCurrentUser().mUserId;
            builder.avatarUrl = LoginManager.getAvatarUrl();
            builder.name = UserManager.getInstance().getCurrentUser().mNickname;
        }
        InsertedReplyItem iri = null;
        int startIndex = 0;
        if (!TextUtils.isEmpty(commentId)) {
            for (int i = 0; i < mCommentAdapter.getBasicItemCount(); ++i) {
                if (commentId.equals(mCommentAdapter.getBasicItem(i).id)) {
                    iri = new InsertedReplyItem(mCommentAdapter.getBasicItem(i), builder, str);
                    //  Insert after the top comment and its replies.
                    startIndex = (++i);
                    while (i < mCommentAdapter.getBasicItemCount()) {
                        Comment2 item = mCommentAdapter.getBasicItem(i);
                        if (commentId.equals(item.parentId)) {
                            ++startIndex;
                        } else {
                            break;
                        }
                        ++i;
                    }
                    break;
                }
            }
        }
        if (iri == null) {
            return;
        }
        mCommentAdapter.insertDataAndNotify(startIndex, iri);
        ClickStatsBean statsBean = new ClickStatsBean(getContext());
        PveStatsBuilder pveBuilder = getPVEBuilder();
        pveBuilder.appendPath("/comment/immediate");
        statsBean.pveCur = pveBuilder.build();
        statsBean.put("content_id", iri.itemId);
        statsBean.put("item_type", iri.itemType);
        statsBean.put("parent_comment_id", iri.parentId);
        statsBean.put("source", iri.source);
        StatsReporter.reportImmediate(statsBean);
    }

    @Override
    public void insertComments(String commentId, List<Comment2> comments) {
        hideLoading();
        if (comments == null || comments.size() <= 0) {
            return;
        }
        mErrorLayout.setVisibility(GONE);
        mCommentList.setVisibility(VISIBLE);

        int startIndex = 0;
        if (!TextUtils.isEmpty(commentId)) {
            for (int i = 0; i < mCommentAdapter.getBasicItemCount(); ++i) {
                if (commentId.equals(mCommentAdapter.getBasicItem(i).id)) {
                    startIndex = (++i);
                    Comment2 topComment = mCommentAdapter.getBasicItem(i - 1);
                    Comment2 nextComment = mCommentAdapter.getBasicItem(i);
                    if (topComment != null && topComment.isTopLevel() && nextComment instanceof ReplyItem
                            && topComment.id.equals(nextComment.parentId)) {
                        ((ReplyItem) nextComment).lastReplyId = comments.get(comments.size() - 1).id;
                    }
                    break;
                }
            }
        }
        mCommentAdapter.insertDataAndNotify(startIndex, comments);
    }

    @Override
    public void loadReplyComplete(ReplyItem item) {
        // Redraws the ReplyItem row by its adapter position once its replies have loaded.
        mCommentAdapter.notifyItemChanged(getDataPosition(item));
    }

    @Override
    public void navigateToAuthor() {
        mOnStateChangeListener.navigateToAuthorPage();
    }

    public void notifyProgressChange(int progress) {
        if (mProgressbar != null) {
            mProgressbar.setProgress(progress);
        }
    }

    // 头像点击
    @Override
    public void onAvatarClick(Comment2.CommentEntityBuilder entityBuilder) {
        if (entityBuilder != null && commentCallback != null) {
            commentCallback.onAvatarClick(entityBuilder.userId);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (v.getId() == R.id.l0) {
            ClickStatsBean statsBean = getStatsBean("/comment/input");
            statsBean.actionType = "reply";
            StatsReporter.reportClick(statsBean);
            mCommentPresenter.openInput(false);
        } else if (v.getId() == R.id.k_) {
            ClickStatsBean statsBean = getStatsBean("/comment/emoji");
            statsBean.actionType = "reply";
            StatsReporter.reportClick(statsBean);
            mCommentPresenter.openInput(true);
        } else if (v.getId() == R.id.k1) {// close
            mOnStateChangeListener.updateUIState();
        } else if (v.getId() == R.id.ke){
            mCommentPresenter.loadComments((String) null);
        } else if (v.getId() == R.id.aiv) {
            // mNetError, set by showPlayerError, tells the listener whether the top error came
            // from having no network.
            mOnStateChangeListener.onPlayerErrorClick(mNetError);
        } else if (v.getId() == R.id.kh){
            ClickStatsBean statsBean = getStatsBean("/comment/msg");
            statsBean.actionType = "other";
            StatsReporter.reportClick(statsBean);
            CommentGuidelineDialog.builder().show(getContext(),"comment_guideline");
        } else if (v.getId() == R.id.apy){
            mCommentPresenter.onLoginRequired();
        } else if (v.getId() == R.id.aq1){
            // The send button is selected only while updateText holds non-empty pending text, so
            // taps on an empty input do nothing.
            if (!v.isSelected()) {
                return;
            }
            mCommentPresenter.onSendClick(mCommentPresenter.getPendingText());

        }
    }

    public void onLoginSuccess() {
        mCommentPresenter.resumePendingPost();
    }

    public void onLogoutSuccess() {
        mCommentPresenter.refreshUserAvatar();
    }

    /**
     * Runs once each time the panel is first shown for an item. The presenter is reset before it
     * reads the args, and mCommentArgs is cleared, so each Bundle set by setCommentArgs is used
     * once. Both keyboard flags are cleared here, so setShowKeyboard must be called again before
     * each show for the keyboard to open. mStartShowTime uses elapsedRealtime, which wall-clock
     * changes do not affect.
     */
    public void onViewFirstShow() {
        mCommentPresenter.resetState();
        Bundle savedArgs = mCommentArgs;
        mCommentArgs = null;                // Once the args is used, release.
        mCommentPresenter.initFromBundle(savedArgs);
        if (mShowKeyboard) {
            post(new ShowEmojiRunnable(this));
            // Reset both flags after use.
            mShowKeyboard = false;
            mShowEmoji = false;
        }
        // The header, and the follow state shown in it, are set only when the item has an author.
        if (this.getSZItem() != null && getSZItem().getAuthor() != null) {
            mCommentAdapter.setHeaderData(new CommentHeaderData(getSZItem().getDescription(), getSZItem().getAuthor()));
            updateFollowStatus(getSZItem().getAuthor(), null);
        }
        updateView();
        this.mStartShowTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void removeComment(Comment2 target) {
        int removeCount = 1;
        int removedComments = 1;
        if (!target.isTopLevel()) {
            // Item before the removed reply.
            Comment2 top = mCommentAdapter.getBasicItem(mCommentAdapter.getDataPosition(target) - 1);
            // Item after the removed reply.
            Comment2 below = mCommentAdapter.getBasicItem(mCommentAdapter.getDataPosition(target) + 1);
            if (below != null && top != null && target.parentId.equals(below.parentId) && below instanceof ReplyItem) {
                ((ReplyItem) below).lastReplyId = top.id;
                if (top.isTopLevel() && (((ReplyItem) below).parentComment == null
                        || ((ReplyItem) below).parentComment.replyInfo == null || !((ReplyItem) below).parentComment.replyInfo.hasMore)) {
                    // The reply entry below is removed as well.
                    removeCount = 2;
                }
            }
            // Drop the reply from its parent's reply list.
            for (int i = mCommentAdapter.getDataPosition(target) + 1; i < mCommentAdapter.getBasicItemCount(); ++i) {
                Comment2 item = mCommentAdapter.getBasicItem(i);
                if (target.parentId.equals(item.parentId) && item instanceof ReplyItem) {
                    if (((ReplyItem) item).parentComment != null && ((ReplyItem) item).parentComment.replyInfo != null) {
                        ((ReplyItem) item).parentComment.replyInfo.comments.remove(target);
                    }
                    break;
                }
            }
        } else {
            for (int i = mCommentAdapter.getDataPosition(target) + 1; i < mCommentAdapter.getBasicItemCount(); ++i) {
                Comment2 item = mCommentAdapter.getBasicItem(i);
                if (target.id.equals(item.parentId)) {
                    ++removeCount;
                    if (!(item instanceof ReplyItem)) {
                        ++removedComments;
                    }
                } else {
                    break;
                }
            }
        }
        mCommentAdapter.removeDataAndNotify(mCommentAdapter.getDataPosition(target), removeCount);

        // Example: a count of 10 with 4 removed becomes 6. When the count is not larger than
        // removedComments, it becomes 0 instead of going negative. The long count is cast to int
        // for the notification.
        int beforeSize = (int) getSZItem().getCommentCount();
        if (beforeSize > removedComments) {
            getSZItem().setCommentCount(beforeSize - removedComments);
        } else {
            getSZItem().setCommentCount(0);
        }
        CommentCountManager.getInstance().notifyCommentChange(getSZItem().getContentId(), beforeSize, (int) getSZItem().getCommentCount(), target, true);
        updateView();
        // Show toast tip.
        ToastUtils.show(R.string.n2, Toast.LENGTH_SHORT);
        // Removing the last row switches the panel to the empty state.
        if (mCommentAdapter.isEmpty()) {
            showEmpty();
        }
    }

    @Override
    public void replyError(boolean flag) {
        if (flag) {
            ToastUtils.show(R.string.a7r, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.show(R.string.a7s, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void resetFlashView() {
        if (mUsualEmojiLayout != null) {
            mUsualEmojiLayout.showFlashSayHi();
        }
    }

    // 跳转到当前评论位置
    public void scrollToItem(Comment2 userCommentEntity) {
        if (mCommentAdapter == null || mCommentLayoutManager == null) {
            return;
        }
        int position = getDataPosition(userCommentEntity);
        mCommentLayoutManager.scrollToPosition(position);
        mCommentAdapter.notifyItemChanged(position);
    }

    /**
     * Held until onViewFirstShow, which hands it to the presenter once and then drops it.
     */
    public void setCommentArgs(Bundle args) {
        mCommentArgs = args;
    }

    /**
     * Both flags are read in onViewFirstShow and cleared there.
     */
    public void setShowKeyboard(boolean showKeyboard, boolean showEmoji) {
        this.mShowKeyboard = showKeyboard;
        this.mShowEmoji = showEmoji;
    }

    public void setTopLayoutVisible(boolean visible) {
        mTopLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void show() {
        super.show();
        mCommentPresenter.refreshUserAvatar();
        if (getSZItem() != null && getSZItem().getAuthor() != null) {
            FollowManager.getInstance().addProgressListener(getSZItem().getAuthorId(), this);
        }
    }

    @Override
    public void showEmpty() {
        hideLoading();
        mCommentAdapter.clearDataAndNotify();
        mCommentAdapter.setFooterData(null);
        mErrorLayout.setVisibility(VISIBLE);
        mErrorLayout.setOnClickListener(mEmptyLayoutClickListener);
        mEmptyAddView.setVisibility(VISIBLE);
        mErrorIcon.setImageResource(R.drawable.ls);
        mErrorTips.setText(R.string.fy);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mErrorTips.getLayoutParams();
        lp.topMargin = mEmptyTopMargin;
        mErrorTips.setLayoutParams(lp);
        post(new ReloadRunnable(this));
    }

    @Override
    public void showError() {
        hideLoading();
        mCommentAdapter.clearDataAndNotify();
        mErrorLayout.setVisibility(VISIBLE);
        mEmptyAddView.setVisibility(GONE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mErrorTips.getLayoutParams();
        lp.topMargin = mErrorTopMargin;
        mErrorTips.setLayoutParams(lp);
        mErrorIcon.setImageResource(R.drawable.aae);
        mErrorTips.setText(R.string.g0);
        mErrorLayout.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        mErrorLayout.setVisibility(GONE);
        if (mLoadingView != null) {
            mLoadingView.setVisibility(VISIBLE);
        }
    }

    /**
     * Offline, the top error shows the network text with its button, and mNetError becomes true.
     * Online, the text comes from the exception type, or a generic string when e is null, and the
     * button is hidden only for exceptions marked no-retry.
     */
    public void showPlayerError(PlayerException e) {
        ViewVisibilityUtils.setVisibility(mTopErrorLayout, View.VISIBLE);
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            mNetError = true;
            mTopErrorText.setText(R.string.al_);
            mTopErrorBtn.setText(R.string.i8);
            mTopErrorBtn.setVisibility(View.VISIBLE);
        } else {
            mNetError = false;
            mTopErrorText.setText(e != null ? PlayerErrorUtils.getErrorMessage(e.getType()) : getContext().getString(R.string.a1_));
            mTopErrorBtn.setText(R.string.jv);
            boolean isShowBtn = e != null && e.isNoRetry();
            if (isShowBtn) {
                mTopErrorBtn.setVisibility(View.GONE);
            } else {
                mTopErrorBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateCommentList(List<Comment2> commentEntity, boolean hasMore) {
        hideLoading();
        mErrorLayout.setVisibility(GONE);
        mCommentList.setVisibility(VISIBLE);
        mCommentAdapter.updateDataAndNotify(commentEntity, false);
    }

    @Override
    public void updateFooterData(Integer complete) {
        mCommentAdapter.setFooterData(complete);
    }

    public void updateStartContent(String startContent) {
        this.startContent = startContent;
    }

    @Override
    public void updateText(String pendingText, Boolean isRetry) {
        if (mTextCommentView != null) {
            if (!TextUtils.isEmpty(pendingText)) {
                mTextCommentView.setText(pendingText);
                mSendBtn.setSelected(true);
                if (isRetry) {
                    updateStartContent(pendingText);
                }
            } else {
                mSendBtn.setSelected(false);
                mTextCommentView.setText(R.string.abp);
                startContent = "";
                mUsualEmojiLayout.showFlashSayHi();
            }
        }
    }

    /**
     * Example: a count of 1 shows the formatted number plus the singular string; 2 or more uses
     * the plural string; 0 shows a separate no-count string. Nothing changes when there is no
     * item.
     */
    public void updateView() {
        if (getSZItem() != null) {
            mCommentCountView.setVisibility(VISIBLE);
            if (getSZItem().getCommentCount() > 0) {
                int stringId = getSZItem().getCommentCount() > 1 ? R.string.gc : R.string.fv;
                mCommentCountView.setText(CountFormatter.format(getContext(), getSZItem().getCommentCount()) + " " + AppContext.getContext().getResources().getString(stringId));
            } else {
                mCommentCountView.setText(R.string.g8);
            }
        }
    }

    @Override
    public void showFollowProgress(SZSubscriptionAccount item) {
        if (!getSZItem().getAuthor().getId().equals(item.getId())) {
            return;
        }
        BaseRecyclerViewHolder vh = mCommentAdapter.getHeaderViewHolder();
        if (vh instanceof CommentHeaderViewHolder) {
            ((CommentHeaderViewHolder) vh).showFollowProgress(item);
        }
    }

    @Override
    public void updateFollowStatus(SZSubscriptionAccount item, Throwable error) {
        if (!getSZItem().getAuthor().getId().equals(item.getId())) {
            return;
        }
        BaseRecyclerViewHolder vh = mCommentAdapter.getHeaderViewHolder();
        if (vh instanceof CommentHeaderViewHolder) {
            ((CommentHeaderViewHolder) vh).updateFollowStatus(item);
        }
    }

    @Override
    public ViewGroup getContentView() {
        return this;
    }

    /**
     * Supplies the shown video item and handles taps on a commenter's avatar, by user id.
     */
    public interface CommentCallback {
        public SZItem getSZItem();

        public void onAvatarClick(String author);

    }

}
