/*
 * Collection page built on the video feed card fragment. initView finds the header and title bar
 * views. afterViewCreated adds an app-bar offset listener, a pull-to-refresh gate and a like-burst
 * overlay. The first response with needMerge set fills the header once from mEntryInfo. Page and
 * area stats names come from the collection value, and onDestroy reports show, click and slide
 * counts. A like event from a poster holder plays the burst at that holder's like button; other
 * holder events go to the base fragment.
 */
package com.talnero.video.singlefeed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.fragment.LoadPortal;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.widget.pulltorefresh.ActionPullToRefreshRecyclerView;
import com.talnero.common.widget.NestScrollFixPull2Refresh;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.Utils;
import com.talnero.entity.card.SZCard;
import com.talnero.imageloader.ImageLoader;
import com.talnero.minivideo.widget.like_anim.LikeEruptView;
import com.talnero.rmi.entity.feed.SZFeedEntity;
import com.talnero.stats.CollectionStats;
import com.talnero.stats.StatsInfo;
import com.talnero.video.feed.VideoFeedCardFragment;
import com.talnero.video.feed.holder.svideo.SVideoCardPosterViewHolder;

import funu.PortalHelper;
import funu.WebViewDir;

import java.text.DecimalFormat;
import java.util.List;

import video.watchit.R;

public class SingleVideoFeedFragment extends VideoFeedCardFragment {
    AppBarLayout mAppBarLayout;
    View mAppBarView;
    View mTitleBar;
    View mTitleBarClose;
    ImageView mTitleBarIcon;
    ImageView mCollectionIcon;
    TextView mCollectionName;
    TextView mCollectionDesc;
    TextView mTitleBarTitle;
    float mCurrentAppBarVerticalOffset;
    private boolean mIsCloudPushPortal;
    private boolean mIsVtreePage = false;
    protected LikeEruptView mLikeEruptView;
    /**
     * Makes onResponse fill the header at most once per fragment instance.
     */
    private boolean headerInfoHasSet = false;

    /**
     * Reuses an overlay already on the window's decor view under tag like_anim, so fragments in
     * the same window share one. Otherwise it adds a new one; -1 is MATCH_PARENT for both sizes.
     */
    private void initLikeEruptView(Context context) {
        ViewGroup decorView = (ViewGroup) requireActivity().getWindow().getDecorView();
        mLikeEruptView = decorView.findViewWithTag("like_anim");
        if (mLikeEruptView == null) {
            mLikeEruptView = new LikeEruptView(context);
            mLikeEruptView.setTag("like_anim");
            decorView.addView(mLikeEruptView, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // Status-bar spacer. When tinting is unsupported its height becomes the status-bar height
        // and its background is made transparent.
        View storeView = getView().findViewById(R.id.atf);
        if (!WebViewDir.isStatusBarTintSupported()) {
            ViewGroup.LayoutParams layoutParams = storeView.getLayoutParams();
            layoutParams.height = Utils.getStatusBarHeight(AppContext.getContext());
            storeView.setBackgroundResource(android.R.color.transparent);
        }
        mAppBarLayout.addOnOffsetChangedListener(new FeedAppBarOffsetListener(this, storeView));
        ActionPullToRefreshRecyclerView refreshLayout = getRefreshLayout();
        // Only this refresh layout type accepts the pull gate; other layouts get no such callback.
        if (refreshLayout instanceof NestScrollFixPull2Refresh) {
            ((NestScrollFixPull2Refresh) refreshLayout).setPull2RefreshAcceptable(new FeedPull2RefreshCallback(this));
        }
        initLikeEruptView(getContext());
    }

    @Override
    protected CommonPageAdapter<SZCard> createAdapter() {
        return super.createAdapter();
    }

    @Override
    protected String getPVEArea() {
        // A collection value abc gives /abc; a null value gives /null by string concatenation.
        return "/" + mCollectionValue;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.wd;
    }

    @Override
    protected String getPVEPage() {
        return "/CollectionPage";
    }

    @Override
    protected String getPortal() {
        return mPortal;
    }

    @Override
    protected FrameLayout getVideoContainer() {
        return null;
    }

    @Override
    protected String getStatsPage() {
        // Same pattern: abc gives collection_abc.
        return "collection_" + mCollectionValue;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        mAppBarLayout = v.findViewById(R.id.d4);
        mAppBarView = v.findViewById(R.id.d5);
        mTitleBar = v.findViewById(R.id.awu);
        mTitleBar.setOnClickListener(new FeedEmptyClickListener(this));
        mTitleBarClose = mTitleBar.findViewById(R.id.jd);
        mTitleBarClose.setOnClickListener(new FeedBackClickListener(this));
        mTitleBarIcon = mTitleBar.findViewById(R.id.a01);
        mTitleBarTitle = mTitleBar.findViewById(R.id.awr);
        mCollectionIcon = v.findViewById(R.id.a39);
        mCollectionName = v.findViewById(R.id.ayj);
        mCollectionDesc = v.findViewById(R.id.ayh);
        mAppBarView.getViewTreeObserver().addOnPreDrawListener(new AppBarPreDrawListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reported after the base onDestroy, and skipped when there is no StatsInfo.
        StatsInfo statsInfo = getStatsInfo();
        if (statsInfo != null) {
            CollectionStats.collectPageShow(getPortal(), mCollectionValue, statsInfo.getShowCount(), statsInfo.getClickCount(), statsInfo.getSlideInfo());
        }
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<SZCard> holder, int event) {
        // The holder is cast to SVideoCardPosterViewHolder. Any exception here, including a failed
        // cast or a null view, is swallowed and the burst is skipped.
        if (event == 20136) {
            try {
                mLikeEruptView.bringToFront();
                View anchor = ((SVideoCardPosterViewHolder) holder).getVideoPosterBottomLayout().getLikeView();
                int[] anchorLocation = new int[2];
                int[] eruptLocation = new int[2];
                anchor.getLocationOnScreen(anchorLocation);
                mLikeEruptView.getLocationOnScreen(eruptLocation);
                // x is the like view's centre on screen. y is its centre relative to the overlay's
                // top, e.g. anchor top 500, overlay top 80 and height 40 give 500 - 80 + 20 = 440.
                int left = anchorLocation[0] + anchor.getWidth() / 2;
                int top = anchorLocation[1] - eruptLocation[1] + anchor.getHeight() / 2;
                mLikeEruptView.emitAt(left, top);
            } catch (Exception ignored) {
            }
        } else {
            super.onHolderChildViewEvent(holder, event);
        }
    }

    @Override
    public void onNetError(boolean hasUserAction, Throwable exception) {
        super.onNetError(hasUserAction, exception);
        // Runs only when a user-started load fails while the list is empty. The app bar collapses
        // without animation and the close button is tinted black. mutate keeps the tint off other
        // users of the same drawable.
        if (hasUserAction && getAdapter() != null && getAdapter().isEmpty()) {
            mAppBarLayout.setExpanded(false, false);
            Drawable wrapDrawable = DrawableCompat.wrap(mTitleBarClose.getBackground()).mutate();
            DrawableCompat.setTint(wrapDrawable, Color.BLACK);
            ViewCompat.setBackground(mTitleBarClose, wrapDrawable);
        }
    }

    @Override
    protected void parseArgs(Bundle args) {
        super.parseArgs(args);
        // For example v_12 makes this a vtree page; an empty or null value does not.
        mIsVtreePage = !TextUtils.isEmpty(mCollectionValue) && mCollectionValue.startsWith("v_");
        if (PortalHelper.isCloudPushPortal(mPortal)) {
            mIsCloudPushPortal = true;
        }
    }

    @Override
    protected void statsLoadResult(String action, int message, String description, LoadPortal loadPortal) {
        // Load results are reported under the collection value and the collection_ page name.
        CollectionStats.collectLoadResult(loadPortal, mCollectionValue, action, message, description, getStatsPage());
    }

    @Override
    protected void onResponse(boolean isSuccess, boolean needMerge, List<SZCard> loadContentList) {
        super.onResponse(isSuccess, needMerge, loadContentList);
        // Runs on the first response with needMerge set, whether or not it succeeded.
        if (needMerge && !headerInfoHasSet) {
            headerInfoHasSet = true;
            mAppBarView.setBackgroundResource(R.color.hu);
            mAppBarLayout.setExpanded(true, false);
            ImageView mCollectionBgImage = getView().findViewById(R.id.a38);
            // Each header part falls back on its own. The background and collection icon get
            // default drawables, the title bar icon and both titles stay unchanged, and the
            // description view is hidden.
            if (mEntryInfo != null && !TextUtils.isEmpty(mEntryInfo.bgImg)) {
                ImageLoader.loadBackground(getRequestManager(),
                        mEntryInfo.bgImg,
                        mCollectionBgImage, R.drawable.hh);
            } else {
                ViewCompat.setBackground(mCollectionBgImage, ContextCompat.getDrawable(AppContext.getContext(), R.drawable.hh));
            }
            if (mEntryInfo != null && !TextUtils.isEmpty(mEntryInfo.icon)) {
                ImageLoader.loadImage(getRequestManager(), mEntryInfo.icon, mCollectionIcon, R.drawable.a40);
                ImageLoader.loadImage(getRequestManager(), mEntryInfo.icon, mTitleBarIcon, R.drawable.a40);
            } else {
                mCollectionIcon.setImageResource(R.drawable.a40);
            }
            if (mEntryInfo != null && !TextUtils.isEmpty(mEntryInfo.title)) {
                mCollectionName.setText(mEntryInfo.title);
                mTitleBarTitle.setText(mEntryInfo.title);
            }
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.setMaximumFractionDigits(0);
            decimalFormat.setGroupingSize(3);
            if (mEntryInfo != null && !TextUtils.isEmpty(mEntryInfo.description)) {
                mCollectionDesc.setVisibility(View.VISIBLE);
                // The description is trimmed before display. A missing or empty one hides the view
                // instead.
                mCollectionDesc.setText(mEntryInfo.description.trim());
            } else {
                mCollectionDesc.setVisibility(View.GONE);
            }
        }
    }
}
