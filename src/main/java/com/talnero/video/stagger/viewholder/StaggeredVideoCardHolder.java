/*
 * Binds a video content card in a staggered feed and keeps its like count current. init caches the
 * row's views and wires listeners that report child-view events. Each onBindViewHolder computes a
 * pair of flags from checkSubscriptionAccountState, then picks either a related-content strip or
 * an author block, toggles a following logo and a super-tag label, fills duration and view count,
 * submits a preload to a thread pool and registers for like updates. onUnbindViewHolder cancels
 * the preload for online cards and removes the like registration, and the like callbacks only
 * touch the row whose item id matches.
 */
package com.talnero.video.stagger.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.UiExtensionsKt;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.lang.CountFormatter;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.imageloader.ImageLoader;
import com.talnero.like.MediaLikeHelper;
import com.talnero.siplayer.preload.PreloadManager;

import funu.ContentExtra;
import funu.DurationFormatter;
import funu.NetworkUtils;
import funu.PlayGuideState;
import funu.TaskExecutor;
import funu.ThreadPools;

import video.watchit.R;

public abstract class StaggeredVideoCardHolder extends BaseStaggeredVideoHolder<SZContentCard>
        implements MediaLikeHelper.LikeListener {

    protected TextView mTvViewCount;
    private TextView mTvLikeCount;
    private TextView mTvVideoDuring;

    /**
     * Stubs inflated on first need; the inflated views are then kept in the matching fields and
     * reused on later binds.
     */
    private ViewStub mVsTvLikeCount;
    private ViewStub mFollowingLogoStub;
    private View mFollowingLogo;
    private View mFollowInfoView;
    private View mFollowIcon;
    private TextView mFollowName;
    private View mHotInsertRelatedView;
    private ImageView mIVMoreFollowIcon;
    private ViewStub mSuperTagLabelStub;
    private TextView mSuperTagLabel;

    /**
     * Recomputed on each bind: first gates the author block, the title more icon and the
     * follow-area more anchor; second decides whether the following logo shows.
     */
    private Pair<Boolean, Boolean> mSubscriptionAccountState;

    /**
     * Set once at construction; when false, the title more icon never shows and setMoreViewVisible
     * hides the follow-area icon.
     */
    private boolean mShowMore;
    public StaggeredVideoCardHolder(ViewGroup parent, String color, RequestManager mImageRequestManager, boolean showMore) {
        // Uses the default video card layout; the other constructor lets subclasses pass their own
        // layout id.
        this(parent, R.layout.r4, color, mImageRequestManager, showMore);
    }

    public StaggeredVideoCardHolder(ViewGroup parent, int id, String color, RequestManager mImageRequestManager, boolean showMore) {
        super(parent, id, color, mImageRequestManager);

        mShowMore = showMore;
    }

    /**
     * Subclass hook; when false, the author block stays hidden and the more anchor falls back to
     * the parent's.
     */
    protected boolean showAuthInfo() {
        return true;
    }

    /**
     * Subclass hook; when false, the duration text goes INVISIBLE and keeps its layout space.
     */
    protected boolean showVideoDuration() {
        return true;
    }


    private LoadSource getLoadSource() {
        SZCard card = getData();
        if (card != null && card.getLoadSource() != null) {
            return card.getLoadSource();
        }
        // Null when there is no card or the card carries no load source.
        return null;
    }

    @Override
    public SZItem getBasicData() {
        SZContentCard card = getData();
        return (card) == null ? null : card.getMediaItem();
    }

    @Override
    public View getMoreAnchorView() {
        // The follow-area icon anchors the more menu only when author info is allowed and the
        // first flag is set; before the first bind the state is null and the parent's anchor is
        // used.
        if (showAuthInfo()) {
            if (mSubscriptionAccountState != null && mSubscriptionAccountState.first) {
                return mIVMoreFollowIcon;
            }
        }
        return super.getMoreAnchorView();
    }

    @Override
    protected void init(String color) {
        super.init(color);
        mTvViewCount = getView(R.id.b0p);
        mTvVideoDuring = getView(R.id.b0o);
        mVsTvLikeCount = getView(R.id.b32);
        mFollowingLogoStub = getView(R.id.b30);

        mFollowInfoView = getView(R.id.a8m);
        mFollowInfoView.setOnClickListener(new StaggeredVideoCardInfoClickListener(this));
        mHotInsertRelatedView = getView(R.id.a8q);

        View footerView = getView(R.id.a46);
        // The footer may be absent from the layout in use, and then no listener is attached.
        if (footerView != null) {
            footerView.setOnClickListener(new StaggeredVideoCardFooterClickListener(this));
        }
        View followGroup = getView(R.id.a45);
        mFollowIcon = getView(R.id.a3j);
        mFollowName = getView(R.id.az3);
        followGroup.setOnClickListener(new CardHolderClickListener(this));

        // This is the same id as the follow group above, so the more anchor and the follow click
        // target are one view.
        mIVMoreFollowIcon = getView(R.id.a45);
        mSuperTagLabelStub = getView(R.id.b34);
    }

    @Override
    public void onBindViewHolder(SZContentCard item) {
        super.onBindViewHolder(item);

        SZItem basicItem = getBasicData();
        // Computed before any branch below reads it; getMoreAnchorView reuses this value until the
        // next bind.
        mSubscriptionAccountState = checkSubscriptionAccountState(basicItem);
        // The title more icon needs both showMore and a false first flag, e.g. showMore true with
        // first false gives VISIBLE, with first true gives GONE.
        if (showTitleMore(!mSubscriptionAccountState.first)) {
            mIvMore.setVisibility(View.VISIBLE);
        } else {
            mIvMore.setVisibility(View.GONE);
        }

        boolean hasSuperTag = !TextUtils.isEmpty(basicItem.getSuperTag());
        // Becomes true only when this bind switches the following logo from hidden to visible; a
        // logo already visible leaves it false.
        boolean hideSuperTag = false;

        // Hot-insert related items swap the author block for the related view; the following logo
        // can still show here, but the author name and avatar are not bound.
        if (mHotInsertRelatedView != null && showHotInsertRelated()) {
            mFollowInfoView.setVisibility(View.GONE);
            mHotInsertRelatedView.setVisibility(View.VISIBLE);
            if (showAuthInfo() && mSubscriptionAccountState.first && showFollowingLogo()) {
                if (mSubscriptionAccountState.second) {
                    // A ViewStub loses its parent once inflated, so the parent check keeps inflate
                    // from running twice.
                    if (mFollowingLogo == null && mFollowingLogoStub != null && mFollowingLogoStub.getParent() != null) {
                        mFollowingLogo = mFollowingLogoStub.inflate();
                    }
                    if (mFollowingLogo != null && mFollowingLogo.getVisibility() != View.VISIBLE) {
                        mFollowingLogo.setVisibility(View.VISIBLE);
                        hideSuperTag = true;
                    }
                } else {
                    if (mFollowingLogo != null && mFollowingLogo.getVisibility() == View.VISIBLE) {
                        // INVISIBLE rather than GONE keeps the logo's space in the layout.
                        mFollowingLogo.setVisibility(View.INVISIBLE);
                    }
                }

            }
        } else {
            if (mHotInsertRelatedView != null) {
                mHotInsertRelatedView.setVisibility(View.GONE);
            }

            if (showAuthInfo() && mSubscriptionAccountState.first) {
                SZSubscriptionAccount szAccount = basicItem.getSubscriptionAccount();
                // A null or empty account name is shown as an empty string.
                String authName = TextUtils.isEmpty(szAccount.getName()) ? "" : szAccount.getName();
                mFollowName.setText(authName);
                String url = szAccount.getAvatarUrl();
                // An ImageView icon loads the avatar with a 1.0f border in the gn color, falling
                // back to q2; any other view type goes to bindAuthorIconInfo, which does nothing
                // unless overridden.
                if (mFollowIcon instanceof ImageView) {
                    ImageView icon = ((ImageView) mFollowIcon);
                    if (TextUtils.isEmpty(url)) {
                        icon.setImageResource(R.drawable.q2);
                    } else {
                        ImageLoader.loadWithBorder(getRequestManager(), url, icon, R.drawable.q2, 1.0f, itemView.getResources().getColor(R.color.gn));
                    }
                } else {
                    bindAuthorIconInfo(mFollowIcon, url, R.drawable.q2);
                }

                if (showFollowingLogo()) {
                    if (mSubscriptionAccountState.second) {
                        if (mFollowingLogo == null && mFollowingLogoStub != null && mFollowingLogoStub.getParent() != null) {
                            mFollowingLogo = mFollowingLogoStub.inflate();
                        }
                        if (mFollowingLogo != null && mFollowingLogo.getVisibility() != View.VISIBLE) {
                            mFollowingLogo.setVisibility(View.VISIBLE);
                            hideSuperTag = true;
                        }
                    } else {
                        if (mFollowingLogo != null && mFollowingLogo.getVisibility() == View.VISIBLE) {
                            mFollowingLogo.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                mFollowInfoView.setVisibility(View.VISIBLE);
            } else {
                // Without an author block, a visible following logo is hidden so it does not carry
                // over from the previous item.
                if (showFollowingLogo()) {
                    if (mFollowingLogo != null && mFollowingLogo.getVisibility() == View.VISIBLE) {
                        mFollowingLogo.setVisibility(View.INVISIBLE);
                    }
                }
                mFollowInfoView.setVisibility(View.GONE);
            }
        }

        if (showVideoDuration()) {
            // The duration is read from the item's content item as OnlineItemUtils and formatted
            // by DurationFormatter.
            OnlineItemUtils onlineItem = ((OnlineItemUtils) basicItem.getContentItem());
            mTvVideoDuring.setVisibility(View.VISIBLE);
            mTvVideoDuring.setText(DurationFormatter.format(onlineItem.getDuration()));
        } else {
            mTvVideoDuring.setVisibility(View.INVISIBLE);
        }
        setViewCount(mTvViewCount, basicItem);

        if (!hideSuperTag && hasSuperTag) {
            // The label stub is inflated on the first bind that needs it, and the rounded
            // background is set only at that inflation, using the color at 0.9 alpha.
            if (mSuperTagLabelStub != null && mSuperTagLabelStub.getParent() != null) {
                View root = mSuperTagLabelStub.inflate();
                if (root instanceof TextView) {
                    mSuperTagLabel = (TextView) root;
                    mSuperTagLabel.setBackground(UiExtensionsKt.createRoundRectDrawable(UiExtensionsKt.withAlpha(Color.parseColor("#FF4900"), 0.9f),0, 0, UiExtensionsKt.getDimenPixelSize(R.dimen.kx)));
                }
                if (root != null && root.getVisibility() != View.VISIBLE) {
                    root.setVisibility(View.VISIBLE);
                }
            }

            // On later binds the stub is already inflated, so only the cached label's text and
            // visibility change.
            if (mSuperTagLabel != null) {
                mSuperTagLabel.setText(basicItem.getSuperTag());
                mSuperTagLabel.setVisibility(View.VISIBLE);
            }
        }

        // When the tag is missing or a logo suppressed it, the label is hidden.
        if (!hasSuperTag || hideSuperTag) {
            if (mSuperTagLabel != null && mSuperTagLabel.getVisibility() == View.VISIBLE) {
                mSuperTagLabel.setVisibility(View.INVISIBLE);
            }
        }

        try {
            // Preloading runs on the shared executor; a submit failure is only printed, so binding
            // still completes.
            ThreadPools.EXECUTOR.submit(new PreloadShowRunnable(this, basicItem));

        }catch (Exception e) {
            e.printStackTrace();
        }

        // Registration is keyed by item id; onUnbindViewHolder removes the same registration.
        MediaLikeHelper.getInstance().addLikeListener(basicItem.getId(), this);
        // Applied last; when showMore is false this also hides the follow-area more icon.
        setMoreViewVisible(mShowMore);
    }

    protected boolean showHotInsertRelated() {
        SZItem szItem = getBasicData();
        return szItem != null && szItem.isHotInsertRelated();
    }

    /**
     * The following logo is used only when showTopXLogo is false, so the two logos never both
     * apply.
     */
    protected boolean showFollowingLogo() {
        return !showTopXLogo();
    }

    /**
     * Both the holder-wide showMore and the caller's default must be true.
     */
    protected boolean showTitleMore(boolean showMoreDefault) {
        return mShowMore && showMoreDefault;
    }

    protected void bindAuthorIconInfo(View iconView, String url, int residDefault) {
        // do nothing
    }

    @Override
    public void onItemUpdate(SZItem item) {
        SZItem basicData = getBasicData();
        // Updates whose id differs from the bound item are dropped; otherwise the cached item
        // takes the new liked state and count before the view is refreshed.
        if (basicData == null || item == null || !TextUtils.equals(basicData.getId(), item.getId())) {
            return;
        }

        basicData.setLiked(item.isLiked());
        basicData.setLikeCount(item.getLikeCount());
        setLikeCount(item.isLiked(), item.getLikeCount());

    }

    @Override
    public void onExecuteLikeInterest(SZItem item, MediaLikeHelper.InterestAction action) {
        SZItem basicData = getBasicData();
        if (basicData == null || item == null || !TextUtils.equals(basicData.getId(), item.getId())) {
            return;
        }

        // The new state is worked out locally, e.g. count 41 not liked with CLICK_LIKE gives liked
        // and 42; CANCEL_LIKE from 42 gives 41; other actions keep both values.
        int count = (int) basicData.getLikeCount();
        boolean isLiked = basicData.isLiked();
        switch (action) {
            case CLICK_LIKE: {
                isLiked = true;
                ++count;
                break;
            }
            case CANCEL_LIKE: {
                isLiked = false;
                --count;
                break;
            }
            default:
        }
        // Only while offline are both item objects changed here; online, only the view shows the
        // new values.
        if (!NetworkUtils.isConnected(getContext())) {
            basicData.updateLikeCount(count);
            basicData.setLiked(isLiked);

            item.updateLikeCount(count);
            item.setLiked(isLiked);
        }
        setLikeCount(isLiked, count);
    }

    private void setLikeCount(boolean isLiked, long count) {
        // The count view exists only after setTitle inflated it for an item with no title, and is
        // skipped while not visible; liked and unliked use different left drawables.
        if (mTvLikeCount != null && mTvLikeCount.getVisibility() == View.VISIBLE) {
            mTvLikeCount.setText(CountFormatter.format(getContext(), count));
            if (isLiked) {
                mTvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.aiw, 0, 0, 0);
            } else {
                mTvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.aiv, 0, 0, 0);
            }
        }
    }

    @Override
    protected void onRecordImpressionEx() {
        super.onRecordImpressionEx();

        LoadSource loadSource = getLoadSource();
        if (loadSource != null) {
            // Impressions of offline-loaded cards start a ReportPlayTask tagged
            // update_offline_read on the task executor.
            if (loadSource.isOffline()) {
                TaskExecutor.execute(new ReportPlayTask(this, "update_offline_read"));
            }
        }

    }

    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();

        SZItem basicData = getBasicData();

        // Preloads are cancelled only for cards loaded online; a missing card or any other failure
        // is printed and the like listener is still removed below.
        try {
            SZCard card = getData();
            if (card.getLoadSource() != null && card.getLoadSource().isOnline()) {
                PreloadManager.cancelPreload(basicData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (basicData != null) {
            MediaLikeHelper.getInstance().removeLikeListener(basicData.getId(), this);
        }
    }

    @Override
    public void setMoreViewVisible(boolean visible) {
        super.setMoreViewVisible(visible);

        // Only the hide case touches the follow-area icon; a true value leaves it as it is.
        if (!visible) {
            mIVMoreFollowIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setTitle(SZItem card) {
        // 判断是否是点赞标题
        String title = card.getTitle();
        // An item with an empty title shows its like count in place of the title, inflating that
        // view on first use; with a title, the count goes INVISIBLE and the title shows.
        if (TextUtils.isEmpty(title)) {
            if (mTvLikeCount == null) {
                mTvLikeCount = (TextView) mVsTvLikeCount.inflate();
            }
            if (mTvLikeCount.getVisibility() != View.VISIBLE) {
                mTvLikeCount.setVisibility(View.VISIBLE);
            }
            setLikeCount(card.isLiked(), card.getLikeCount());

            if (mTvTitle.getVisibility() == View.VISIBLE) {
                mTvTitle.setVisibility(View.GONE);
            }
        } else {
            if (mTvLikeCount != null && mTvLikeCount.getVisibility() == View.VISIBLE) {
                mTvLikeCount.setVisibility(View.INVISIBLE);
            }
            if (mTvTitle.getVisibility() != View.VISIBLE) {
                mTvTitle.setVisibility(View.VISIBLE);
            }
            mTvTitle.setText(title);
        }
    }

    @Override
    public boolean shouldShowGuide() {
        // The guide needs a bound card that asks for it and the global PlayGuideState switch.
        return getData() != null && getData().isShowPlayGuide() && PlayGuideState.isEnabled();
    }

    @Override
    protected void setShowPlayGuide(boolean show) {
        if (getData() != null) {
            getData().setShowPlayGuide(show);
        }
    }

    protected void setViewCount(TextView textView, SZItem item) {
        // The view count comes from the content item's data source when it is a ContentExtra; a
        // negative count or any other content type gives an empty string, e.g. 1500 is formatted
        // by CountFormatter while -1 hides the view.
        String playTxt = item.getContentItem() instanceof ContentExtra
                ? ((OnlineItemUtils.OnlineVideoInfo) ((ContentExtra) item.getContentItem()).getDataSource()).getViewCount() >= 0
                ? CountFormatter.format(getContext(), ((OnlineItemUtils.OnlineVideoInfo) ((ContentExtra) item.getContentItem()).getDataSource()).getViewCount())
                : "" : "";

        if (TextUtils.isEmpty(playTxt)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(playTxt);
        }
    }
}
