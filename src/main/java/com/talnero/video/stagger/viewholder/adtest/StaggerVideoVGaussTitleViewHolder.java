/*
 * Binds a SZContentCard into a grid card: a cover sized by the item's ratio, a title on a rounded
 * background in the cover colour, a label showing a hot-insert icon, a reason or the view count, a
 * duration, and an optional looping play guide. onBindViewHolder loads the cover, fills these
 * views, shows the guide and starts a preload for online cards; onUnbindViewHolder cancels the
 * preload, pauses the cover and hides the guide. While a guide is shown the holder observes
 * HomeStateModel's dismissPlayGuide value for its activity, and a true value hides the guide and
 * clears the card's guide flag.
 */
package com.talnero.video.stagger.viewholder.adtest;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.widget.RectFrameLayout;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.content.base.ContentItem;
import com.talnero.content.item.VideoContent;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.CountFormatter;
import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.core.utils.ui.DensityUtils;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.siplayer.preload.PreloadManager;
import com.talnero.siplayer.preload.stats.PreloadPortal;
import com.talnero.video.stagger.model.HomeStateModel;
import com.talnero.video.stagger.view.StaggerAnimImageView;
import com.talnero.video.stagger.viewholder.StaggeredCardMarker;

import funu.ContentExtra;
import funu.DurationFormatter;
import funu.PlayGuideState;

import video.watchit.R;

// 视频卡 <封面 + Title + 标签 + 播放引导>
public class StaggerVideoVGaussTitleViewHolder extends BaseRecyclerViewHolder<SZContentCard> implements Observer<Boolean>, StaggeredCardMarker {

    /**
     * Portal string passed to the cover loading and preload calls.
     */
    private String mPortal;

    private StaggerAnimImageView mImageCover;
    private TextView mTitle;
    private TextView mLabelText;
    private TextView mVideoDurationText;
    private TextView mViewCountText;

    /**
     * The play guide lives in a ViewStub inflated on first show; mVideoPlayGuideView and
     * mLottiePlayGuide stay null until then, which the show and dismiss paths check.
     */
    private LottieAnimationView mLottiePlayGuide;
    private RectFrameLayout mVideoPlayGuideView;
    private ViewStub mVsVideoPlayGuide;

    // 默认布局
    public StaggerVideoVGaussTitleViewHolder(ViewGroup parent, RequestManager requestManager, String mPortal) {
        this(parent, R.layout.t4 , requestManager, mPortal);
    }

    // 自定义布局
    public StaggerVideoVGaussTitleViewHolder(ViewGroup parent, int layout, RequestManager requestManager, String mPortal) {
        super(parent, layout, requestManager);
        this.mPortal = mPortal;
        // initView runs in the constructor, so the view fields and click listeners are in place
        // before any bind.
        initView();
    }

    /**
     * True only when a card with a main item is bound and that item is hot-insert related.
     */
    public boolean isHotInsertRelated() {
        SZItem item = getBasicData();
        return item != null && item.isHotInsertRelated();
    }

    /**
     * The main item of the bound card, or null when no card is bound.
     */
    private SZItem getBasicData() {
        SZContentCard data = getData();
        return data != null ? data.getMainItem() : null;
    }

    // 界面初始化
    private void initView() {
        mImageCover = (StaggerAnimImageView) getView(R.id.n1);
        mTitle = (TextView) getView(R.id.awr);
        View mTitleContainer = getView(R.id.ain);
        mLabelText = (TextView) getView(R.id.a4x);
        mViewCountText = (TextView) getView(R.id.b0p);
        mVideoDurationText = (TextView) getView(R.id.b0o);

        // Starts with the fallback ratio so the cover has a ratio before the first bind.
        mImageCover.setWHRatio(getDefaultRatio());

        // Only the stub is found here; it is inflated lazily in showVideoPlayGuide.
        mVsVideoPlayGuide = (ViewStub) getView(R.id.b36);
        // Cover, title and title container clicks become child view events 2, 10 and 20025.
        mImageCover.setOnClickListener(new CoverClickListener(this));
        mTitle.setOnClickListener(new TitleClickListener(this));
        mTitleContainer.setOnClickListener(new GuideClickListener(this));
    }

    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
        // Preload is cancelled only for cards whose load source reports online, matching the
        // preload started in onBindViewHolder; any exception here, including one from a null card,
        // is printed and unbinding continues.
        SZItem item = getBasicData();
        try {
            SZContentCard data = getData();
            if (data.getLoadSource() != null && data.getLoadSource().isOnline()) {
                PreloadManager.cancelPreload(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mImageCover != null) {
            mImageCover.pause();
        }
        // false keeps the card's showPlayGuide flag, so the guide can show again when the card is
        // bound later.
        dismissVideoPlayGuide(false);
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) getContext();
            // Removing the observer stops the shared dismissPlayGuide value from calling this
            // holder after unbind.
            if (HomeStateModel.get(activity).dismissPlayGuide().hasObservers()) {
                HomeStateModel.get(activity).dismissPlayGuide().removeObserver(this);
            }
        }
    }

    private float getDefaultRatio() {
        // Fallback ratio 0.75, used at init and whenever the item's ratio is zero or negative.
        return 0.75F;
    }

    @Override
    public void onBindViewHolder(SZContentCard card) {
        super.onBindViewHolder(card);
        SZItem item = getBasicData();

        // A card without a basic item is skipped.
        if (item == null) {
            return;
        }
        // A ratio of zero or below, for example 0, falls back to 0.75, so the cover never gets a
        // non-positive ratio.
        float wh_ratio = item.getWHRatio();
        if (wh_ratio > 0.0f) {
            mImageCover.setWHRatio(wh_ratio);
        } else {
            mImageCover.setWHRatio(getDefaultRatio());
        }
        // The colour is checked with Color.parseColor: an empty value or one parseColor rejects
        // becomes #eaeaea, so the later parseColor for the title background does not throw.
        String color = item.getCoverBgColor();
        if (TextUtils.isEmpty(color)) {
            color = "#eaeaea";
        }
        try {
            Color.parseColor(color);
        } catch (Throwable ignored) {
            color = "#eaeaea";
        }
        String gifUrl = item.getAnimCoverUrl();
        String imageUrl = item.getCoverUrl();
        // Binding ends here when both cover URLs are empty; the title, label, duration, guide and
        // preload steps below are then skipped.
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(gifUrl)) {
            return;
        }
        RequestManager requestManager = getRequestManager();

        // Falls back to a Glide manager on the application context when the holder has none.
        if (requestManager == null) {
            requestManager = Glide.with(AppContext.getContext());
        }
        // An animated cover URL selects loadUrlWithAnim, which also gets the still image URL;
        // otherwise only the still image is loaded.
        if (TextUtils.isEmpty(gifUrl)) {
            mImageCover.loadUrl(requestManager, imageUrl, color, item.getItemId(), mPortal);
        } else {
            mImageCover.loadUrlWithAnim(requestManager, imageUrl, gifUrl, color, item.getItemId(), mPortal);
        }
        // The title is always reset, to empty when the item has none, so a recycled view does not
        // keep an older title.
        if (!TextUtils.isEmpty(item.getTitle())) {
            mTitle.setText(item.getTitle());
        } else {
            mTitle.setText("");
        }
        // The title background is a rounded drawable built from the validated cover colour and the
        // lb dimension.
        ViewCompat.setBackground(mTitle, ClickUtils.createRoundDrawable(Color.parseColor(color), 0, 0, AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.lb)));

        // Label cases: a hot-insert item shows an icon only with no background or side padding; an
        // empty reason hides the label and shows the view count; otherwise the reason shows with
        // the jd background and lb side padding and the view count is hidden.
        if (item.isHotInsertRelated()) {
            ViewCompat.setBackground(mLabelText, null);
            mLabelText.setPadding(0, mLabelText.getPaddingTop(), 0, mLabelText.getPaddingBottom());
            mLabelText.setVisibility(View.VISIBLE);
            mLabelText.setText("");
            ClickUtils.setCompoundDrawable(mLabelText, ContextCompat.getDrawable(mLabelText.getContext(), R.drawable.a1v), 0);
        } else {
            String reason = item.getReason();
            if (TextUtils.isEmpty(reason)) {
                mLabelText.setVisibility(View.GONE);
                // Only this branch updates the view count text.
                setViewCount(mViewCountText, item);
            } else {
                ViewCompat.setBackground(mLabelText, ContextCompat.getDrawable(mLabelText.getContext(), R.drawable.jd));
                int px_16 = mLabelText.getContext().getResources().getDimensionPixelSize(R.dimen.lb);
                mLabelText.setPadding(px_16, mLabelText.getPaddingTop(), px_16, mLabelText.getPaddingBottom());
                ClickUtils.setCompoundDrawable(mLabelText, null, 0);
                mViewCountText.setVisibility(View.GONE);
                mLabelText.setVisibility(View.VISIBLE);
                mLabelText.setText(reason);
            }
        }

        ContentItem vItem = item.getContentItem();
        // Duration is set only for online video items. For other items the text is cleared.
        if (vItem instanceof VideoContent) {
            VideoContent video = (VideoContent) vItem;
            mVideoDurationText.setText(DurationFormatter.formatDuration(video.getDuration()));
        } else {
            mVideoDurationText.setText("");
        }
        // The guide shows only when the card's flag is set and PlayGuideState allows it; when the
        // check fails the guide is not touched here, and unbinding hides it.
        if (StaggerVideoVGaussTitleViewHolder.this.shouldShowGuide()) {
            showVideoPlayGuide();
        }
        try {
            // Preloading starts only for cards from an online source; a thrown exception is
            // printed and does not stop binding.
            if (card.getLoadSource() != null && card.getLoadSource().isOnline()) {
                PreloadManager.preload(item, PreloadPortal.FROM_CARD_SHOW.getValue(), mPortal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示观看次数
    private void setViewCount(TextView textView, SZItem item) {
        // Shows the formatted count only when the content item is a ContentExtra whose data source
        // has a count of 0 or more; otherwise the view is hidden. For example a count of -1 leaves
        // the string empty and hides the view.
        String viewCountStr = "";
        if (item.getContentItem() instanceof ContentExtra) {
            OnlineItemUtils.OnlineVideoInfo onlineVideoInfo = (OnlineItemUtils.OnlineVideoInfo) ((ContentExtra) item.getContentItem()).getDataSource();
            if (onlineVideoInfo.getViewCount() >= 0) {
                viewCountStr = CountFormatter.formatCount(getContext(), onlineVideoInfo.getViewCount());
            }
        }
        if (TextUtils.isEmpty(viewCountStr)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(viewCountStr);
        }
    }

    private boolean shouldShowGuide() {
        // Needs a bound card, its showPlayGuide flag and PlayGuideState.canShow(); the flag is
        // cleared by dismissVideoPlayGuide(true).
        return getData() != null && getData().isShowPlayGuide() && PlayGuideState.canShow();
    }

    private void showVideoPlayGuide() {
        // Observing again with the same owner and observer is a LiveData no-op, so repeated binds
        // do not add extra observers.
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) getContext();
            HomeStateModel.get(activity).dismissPlayGuide().observe(activity, this);
        }
        // The stub is inflated only once; later shows reuse the inflated view and only make it
        // visible.
        if (mVideoPlayGuideView == null) {
            mVideoPlayGuideView = (RectFrameLayout) mVsVideoPlayGuide.inflate();
            View playButton = mVideoPlayGuideView.findViewById(R.id.azz);
            this.mLottiePlayGuide = (LottieAnimationView) mVideoPlayGuideView.findViewById(R.id.aim);
            // The Lottie animation loops endlessly, restarting from the beginning each time.
            this.mLottiePlayGuide.setRepeatCount(LottieDrawable.INFINITE);
            this.mLottiePlayGuide.setRepeatMode(LottieDrawable.RESTART);

            this.mLottiePlayGuide.playAnimation();
            float wh_ratio = 0.0f;
            SZItem item = getBasicData();
            if (item != null) {
                wh_ratio = item.getWHRatio();
            }
            if (wh_ratio <= 0.0f) {
                wh_ratio = getDefaultRatio();
            }
            // The guide frame uses the inverse of the cover ratio, for example 0.75 gives about
            // 1.333.
            mVideoPlayGuideView.setRatio(1.0f / wh_ratio);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) playButton.getLayoutParams();
            if (layoutParams == null) {
                return;
            }
            // The play button's top margin is 12dp when the ratio is above 1 and 50dp otherwise,
            // so the fallback 0.75 gives 50dp.
            layoutParams.topMargin = DensityUtils.dpToPx(wh_ratio > 1.0f ? 12F : 50F);
        }
        mVideoPlayGuideView.setVisibility(View.VISIBLE);

        // Restarts the loop if an earlier dismiss cancelled it.
        if (mLottiePlayGuide != null && !mLottiePlayGuide.isAnimating()) {
            this.mLottiePlayGuide.playAnimation();
        }
    }

    // 收到隐藏通知时重置状态并隐藏播放引导
    @Override
    public void onChanged(Boolean hide) {
        // Only a true value acts; the false posted below comes back through here and is ignored.
        if (hide != null && hide) {
            if (getContext() instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) getContext();
                HomeStateModel model = HomeStateModel.get(activity);
                // Resets the shared flag after this dispatch, so every observer still sees the hide
                // and the guide can be shown again.
                model.dismissPlayGuide().postValue(false);
            }
            // true also clears the card's showPlayGuide flag, so later binds of this card do not
            // show the guide again.
            dismissVideoPlayGuide(true);
        }
    }

    // 隐藏视频播放引导
    private void dismissVideoPlayGuide(boolean isClickVideo) {
        // isClickVideo true turns off the card's guide flag; unbinding passes false to keep it.
        if (isClickVideo && getData() != null) {
            getData().setShowPlayGuide(false);
        }
        // Both views are null until the stub has been inflated, so each is checked.
        if (mLottiePlayGuide != null && mLottiePlayGuide.isAnimating()) {
            mLottiePlayGuide.cancelAnimation();
        }
        if (mVideoPlayGuideView != null) {
            mVideoPlayGuideView.setVisibility(View.GONE);
        }
    }

}
