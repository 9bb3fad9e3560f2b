/*
 * Base RecyclerView holder for video cards. init wires a StaggeredCoverView, the title, the more
 * button, two view stubs and click listeners that receive this holder. onBindViewHolder applies
 * the top-X badge, cover ratio, cover, title and optional play guide, and registers for like
 * changes; onUnbindViewHolder reverses the pause, guide, observer and like listener. The guide is
 * dismissed through HomeStateModel's activity-scoped dismissPlayGuide LiveData, which this holder
 * observes, and MediaLikeHelper callbacks keep the bound item's like state in step.
 */
package com.talnero.video.stagger.viewholder;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.widget.RectFrameLayout;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.utils.ui.DensityUtils;
import com.talnero.entity.card.TopXStyle;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.like.MediaLikeHelper;
import com.talnero.video.stagger.model.HomeStateModel;
import com.talnero.video.stagger.view.StaggeredCoverView;

import funu.NetworkUtils;

import video.watchit.R;

public abstract class BaseStaggeredVideoHolder<T> extends BaseRecyclerViewHolder<T> implements Observer<Boolean>, StaggeredCardMarker, MediaLikeHelper.LikeListener {
    public String mPortal;
    protected View mIvMore;
    private LottieAnimationView mLottiePlayGuide;
    protected StaggeredCoverView mStaggeredCoverView;
    private ImageView mTopXIcon;
    private ViewStub mTopXViewStub;
    protected TextView mTvTitle;
    private RectFrameLayout mVideoPlayGuideView;
    private ViewStub mVsVideoPlayGuide;

    protected float getDefaultRatio() {
        return 1.7777778f;
    }

    public abstract SZItem getBasicData();

    protected abstract void setShowPlayGuide(boolean show);

    public abstract boolean shouldShowGuide();

    protected BaseStaggeredVideoHolder(ViewGroup viewGroup, int layoutId, String portal, RequestManager requestManager) {
        super(viewGroup, layoutId, requestManager);
        init(portal);
    }

    protected BaseStaggeredVideoHolder(ViewGroup viewGroup, View view, String portal, RequestManager requestManager) {
        super(viewGroup, view, requestManager);
        init(portal);
    }

    /**
     * The first value is true when the account exists with a non-empty id, and the second when the
     * account exists and FollowManager reports it followed. A null account gives (false, false).
     */
    public Pair<Boolean, Boolean> checkSubscriptionAccountState(SZItem item) {
        SZSubscriptionAccount account = getSZSubscriptionAccount(item);
        return Pair.create(account != null && !TextUtils.isEmpty(account.getId()),
                account != null && FollowManager.getInstance().isFollowed(account));
    }

    public StaggeredCoverView getCoverView() {
        return this.mStaggeredCoverView;
    }

    public View getMoreAnchorView() {
        return this.mIvMore;
    }

    protected SZSubscriptionAccount getSZSubscriptionAccount(SZItem item) {
        return item.getSubscriptionAccount();
    }

    public boolean isHotInsertRelated() {
        SZItem basicData = getBasicData();
        return basicData != null && basicData.isHotInsertRelated();
    }

    /**
     * The cover view gets its ratio, portal and request manager here, before any bind loads an
     * image. The more button and the title may be absent from a layout, so their listeners are set
     * only when the view is found.
     */
    protected void init(String portal) {
        this.mPortal = portal;
        this.mStaggeredCoverView = (StaggeredCoverView) getView(R.id.b3e);
        this.mStaggeredCoverView.setRatio(getDefaultRatio());
        this.mStaggeredCoverView.setPortal(this.mPortal);
        this.mStaggeredCoverView.setRequestManager(getRequestManager());
        this.mTvTitle = (TextView) getView(R.id.b0j);
        this.mIvMore = getView(R.id.a44);
        this.mVsVideoPlayGuide = (ViewStub) getView(R.id.b36);
        this.mStaggeredCoverView.setPlayIconOnclickListener(new StaggeredVideoItemClickListener(this));
        View view = this.mIvMore;
        if (view != null) {
            view.setOnClickListener(new StaggeredVideoFooterClickListener(this));
        }
        this.mStaggeredCoverView.setOnClickListener(new StaggeredVideoHeaderClickListener(this));
        TextView textView = this.mTvTitle;
        if (textView != null) {
            textView.setOnClickListener(new StaggeredVideoTitleClickListener(this));
        }
        this.mTopXViewStub = (ViewStub) getView(R.id.b35);
    }

    @Override
    public void onBindViewHolder(T t) {
        super.onBindViewHolder(t);
        SZItem basicData = getBasicData();
        if (basicData != null) {
            // The no-argument showTopXLogo is a hook; by default it is true when the item has a
            // top-X style.
            if (showTopXLogo()) {
                showTopXLogo(basicData.getTopXStyle());
            } else {
                hideTopXLogo();
            }
            // A ratio of zero or less falls back to getDefaultRatio; for example, 0.75 is used as
            // it is and 0 gives the default.
            float x = basicData.getRatio();
            if (x > 0.0f) {
                this.mStaggeredCoverView.setRatio(x);
            } else {
                this.mStaggeredCoverView.setRatio(getDefaultRatio());
            }
            StaggeredCoverView staggeredCoverView = this.mStaggeredCoverView;
            if (staggeredCoverView != null) {
                staggeredCoverView.bind(basicData);
            }
            setTitle(basicData);
            // The guide is shown on each bind while the subclass allows it, and it subscribes to
            // the dismiss signal from there.
            if (shouldShowGuide()) {
                showVideoPlayGuide();
            }
            // Keyed by the item id. The removal in onUnbindViewHolder uses getBasicData's id, so
            // the same item must still be bound at that point.
            MediaLikeHelper.getInstance().addLikeListener(basicData.getId(), this);
        }
    }

    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
        StaggeredCoverView staggeredCoverView = this.mStaggeredCoverView;
        if (staggeredCoverView != null) {
            staggeredCoverView.pauseCover();
        }
        // false keeps the subclass guide flag, so the guide can show again when a card is bound
        // later.
        dismissVideoPlayGuide(false);
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) getContext();
            // HomeStateModel.get with the same activity returns the same ViewModel, so this
            // removes the observer added in showVideoPlayGuide. It is skipped when the context is
            // not a FragmentActivity, as the registration is.
            if (HomeStateModel.get(fragmentActivity).dismissPlayGuide().hasObservers()) {
                HomeStateModel.get(fragmentActivity).dismissPlayGuide().removeObserver(this);
            }
        }
        if (getBasicData() != null) {
            MediaLikeHelper.getInstance().removeLikeListener(getBasicData().getId(), this);
        }
    }

    public void setMoreViewVisible(boolean visible) {
        View view;
        // Only hides the view; passing true leaves it as it is.
        if (!visible && (view = this.mIvMore) != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void setPortal(String portal) {
        this.mPortal = portal;
        StaggeredCoverView staggeredCoverView = this.mStaggeredCoverView;
        if (staggeredCoverView != null) {
            staggeredCoverView.setPortal(this.mPortal);
        }
    }

    protected void setTitle(SZItem item) {
        String title = item.getTitle();
        if (this.mTvTitle != null) {
            if (TextUtils.isEmpty(title)) {
                // An empty title clears the text so a recycled holder does not show the previous
                // item's title.
                title = "";
            }
            this.mTvTitle.setText(title);
        }
    }

    @Override
    public void onChanged(Boolean bool) {
        // Only true dismisses, so null and the false this method posts are both ignored.
        if (bool != null && bool.booleanValue()) {
            if (getContext() instanceof FragmentActivity) {
                // Resets the shared value so the dismissal is consumed. postValue is applied later
                // on the main thread, so other holders in the same dispatch still receive true.
                HomeStateModel.get((FragmentActivity) getContext()).dismissPlayGuide().postValue(false);
            }
            dismissVideoPlayGuide(true);
        }
    }

    private void showVideoPlayGuide() {
        if (showPlayGuide()) {
            if (getContext() instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) getContext();
                // The activity is the lifecycle owner, so LiveData drops the observer when the
                // activity is destroyed; observing again with the same owner on a later bind is
                // allowed.
                HomeStateModel.get(fragmentActivity).dismissPlayGuide().observe(fragmentActivity, this);
            }
            // A ViewStub can be inflated only once, so the guide view is built on the first show
            // and reused afterwards; the ratio and margin below are computed only then.
            if (this.mVideoPlayGuideView == null) {
                this.mVideoPlayGuideView = (RectFrameLayout) this.mVsVideoPlayGuide.inflate();
                View findViewById = this.mVideoPlayGuideView.findViewById(R.id.azz);
                this.mLottiePlayGuide = (LottieAnimationView) this.mVideoPlayGuideView.findViewById(R.id.aim);
                // A repeat count of -1 loops the animation without end.
                this.mLottiePlayGuide.setRepeatCount(-1);
                this.mLottiePlayGuide.setRepeatMode(1);
                this.mLottiePlayGuide.playAnimation();
                SZItem basicData = getBasicData();
                float f = 0.0f;
                if (basicData != null) {
                    f = basicData.getRatio();
                }
                if (f <= 0.0f) {
                    f = getDefaultRatio();
                }
                // The guide gets the inverse of the item ratio; for example, a ratio of 0.75 gives
                // 1.333.
                this.mVideoPlayGuideView.setRatio(1.0f / f);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) findViewById.getLayoutParams();
                // Without margin params, this first call returns before the guide is made visible.
                if (marginLayoutParams == null) {
                    return;
                }
                // Ratios above 1 get a 12dp top margin and all others get 50dp; for example, 0.75
                // gives 50dp.
                if (f > 1.0f) {
                    marginLayoutParams.topMargin = DensityUtils.dpToPx(12.0f);
                } else {
                    marginLayoutParams.topMargin = DensityUtils.dpToPx(50.0f);
                }
            }
            this.mVideoPlayGuideView.setVisibility(View.VISIBLE);
            LottieAnimationView lottieAnimationView = this.mLottiePlayGuide;
            if (lottieAnimationView != null && !lottieAnimationView.isAnimating()) {
                this.mLottiePlayGuide.playAnimation();
            }
        }
    }

    /**
     * When clearGuideFlag is true, setShowPlayGuide(false) also runs, so the subclass does not show the guide
     * again.
     */
    private void dismissVideoPlayGuide(boolean clearGuideFlag) {
        if (showPlayGuide()) {
            if (clearGuideFlag) {
                setShowPlayGuide(false);
            }
            LottieAnimationView lottieAnimationView = this.mLottiePlayGuide;
            // Cancels the looping animation so a hidden guide does not keep running.
            if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
                this.mLottiePlayGuide.cancelAnimation();
            }
            FrameLayout frameLayout = this.mVideoPlayGuideView;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hook that gates both showing and dismissing the guide; it is true by default.
     */
    protected boolean showPlayGuide() {
        return true;
    }

    protected boolean showTopXLogo() {
        return getBasicData() != null && getBasicData().getTopXStyle() != null;
    }

    private void bindTopXIcon(ImageView imageView, TopXStyle topXStyle) {
        // Only TOP_1 to TOP_3 set a drawable; any other style leaves the icon's current drawable.
        switch (topXStyle) {
            case TOP_1:
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.a3_));
                break;
            case TOP_2:
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.a3b));
                break;
            case TOP_3:
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.a3a));
                break;
            default:
                break;
        }
    }

    private void showTopXLogo(TopXStyle topXStyle) {
        if (topXStyle != null && getContext() != null) {
            ViewStub viewStub = this.mTopXViewStub;
            // The stub's parent becomes null once it is inflated, so this inflates only for the
            // first badge. If the inflated view is not an ImageView, mTopXIcon stays null and no
            // badge shows.
            if (!(viewStub == null || viewStub.getParent() == null)) {
                View inflate = this.mTopXViewStub.inflate();
                if (inflate instanceof ImageView) {
                    this.mTopXIcon = (ImageView) inflate;
                }
            }
            ImageView imageView = this.mTopXIcon;
            if (imageView != null) {
                if (imageView.getVisibility() != View.VISIBLE) {
                    this.mTopXIcon.setVisibility(View.VISIBLE);
                }
                bindTopXIcon(this.mTopXIcon, topXStyle);
            }
        }
    }

    private void hideTopXLogo() {
        ImageView imageView = this.mTopXIcon;
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            this.mTopXIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemUpdate(SZItem item) {
        SZItem basicData = getBasicData();
        // Applies only to the bound item, matched by id, and copies the update's liked flag and
        // count into it.
        if (basicData != null && item != null && TextUtils.equals(basicData.getId(), item.getId())) {
            basicData.setLiked(item.isLiked());
            basicData.updateLikeCount(item.getLikeCount());
        }
    }

    @Override
    public void onExecuteLikeInterest(SZItem item, MediaLikeHelper.InterestAction interestAction) {
        SZItem basicData = getBasicData();
        if (basicData != null && item != null && TextUtils.equals(basicData.getId(), item.getId())) {
            // Computes the expected state: 10 likes plus CLICK_LIKE gives 11 and liked, while
            // CANCEL_LIKE gives 9 and not liked. Other actions keep both values.
            int count = (int) basicData.getLikeCount();
            boolean liked = basicData.isLiked();
            switch (interestAction) {
                case CLICK_LIKE:
                    count++;
                    liked = true;
                    break;
                case CANCEL_LIKE:
                    liked = false;
                    count--;
                    break;
                default:
                    break;
            }
            // Written to both the bound item and the event's item only when offline; when
            // connected, this method changes neither.
            if (!NetworkUtils.isConnected(getContext())) {
                basicData.setLikeCount(count);
                basicData.setLiked(liked);
                item.setLikeCount(count);
                item.setLiked(liked);
            }
        }
    }
}
