/*
 * Shows one collection as a staggered video feed under a collapsing header. initView binds the
 * header and title bar views and their click listeners. afterViewCreated then sizes the status bar
 * placeholder and attaches StaggerAppBarOffsetListener and StaggerPull2RefreshCallback, which read
 * these package-private views. The first successful response fills the header from mEntryInfo
 * once, a failed refresh with no items collapses the header, and destruction reports page stats.
 */
package com.talnero.video.singlefeed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.talnero.base.fragment.LoadPortal;
import com.talnero.base.widget.pulltorefresh.ActionPullToRefreshRecyclerView;
import com.talnero.common.widget.NestScrollFixPull2Refresh;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.Utils;
import com.talnero.entity.card.SZCard;
import com.talnero.imageloader.ImageLoader;
import com.talnero.rmi.entity.feed.SZFeedEntity;
import com.talnero.stats.CollectionStats;
import com.talnero.stats.StatsInfo;
import com.talnero.video.stagger.StaggerFeedFragment;

import funu.PortalHelper;
import funu.WebViewDir;

import java.text.DecimalFormat;
import java.util.List;

import video.watchit.R;

public class SingleVideoStaggerFragment extends StaggerFeedFragment {

    // region Views
    AppBarLayout mAppBarLayout;

    /**
     * Package-private so the listeners in this package can restyle these views directly.
     */
    View mTitleBar;
    View mTitleBarClose;
    ImageView mTitleBarIcon;
    TextView mTitleBarTitle;

    ImageView mCollectionIcon;
    TextView mCollectionName;
    TextView mCollectionDesc;
    // endregion Views

    float mCurrentAppBarVerticalOffset; // absolute vertical offset of the app bar, 0 when fully expanded

    private boolean mIsCloudPushPortal;
    /**
     * Guards onResponse so the header is filled only after the first successful load.
     */
    private boolean headerInfoHasSet = false;

    @Override
    protected void afterViewCreated() {
        // mAppBarLayout must already have been set by initView, or the listener registration below
        // fails.
        super.afterViewCreated();

        // without status bar tinting, a placeholder view takes the status bar's place
        View status_bar = getView().findViewById(R.id.atf);
        // The placeholder takes the status bar's height and stays transparent until the offset
        // listener shows it and paints it.
        if (!WebViewDir.isStatusBarTintSupported()) {
            status_bar.getLayoutParams().height = Utils.getStatusBarHeight(AppContext.getContext());
            status_bar.setBackgroundResource(android.R.color.transparent);
        }

        mAppBarLayout.addOnOffsetChangedListener(new StaggerAppBarOffsetListener(this, status_bar));

        // Pull2Refresh Acceptable
        ActionPullToRefreshRecyclerView refreshView = getRefreshLayout();
        // Only the NestScrollFixPull2Refresh variant accepts the gate that blocks pulls while the
        // header is collapsed.
        if (refreshView instanceof NestScrollFixPull2Refresh) {
            ((NestScrollFixPull2Refresh) refreshView).setPull2RefreshAcceptable(new StaggerPull2RefreshCallback(this));
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.we;
    }

    @Override
    protected String getPVEPage() {
        return "/CollectionPage";
    }

    @Override
    protected String getPVEArea() {
        // A collection value of abc gives area /abc and stats page collection_abc.
        return "/" + mCollectionValue;
    }

    @Override
    protected String getStatsPage() {
        return "collection_" + mCollectionValue;
    }

    @Override
    protected String getPortal() {
        return mPortal;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mAppBarLayout = view.findViewById(R.id.d4);

        mTitleBar = view.findViewById(R.id.awu);
        // A no-op click listener, so taps on the title bar are consumed there.
        mTitleBar.setOnClickListener(new StaggerEmptyClickListener(this));

        mTitleBarClose = mTitleBar.findViewById(R.id.jd);
        // The close button reports a back click and may finish the activity.
        mTitleBarClose.setOnClickListener(new StaggerBackClickListener(this));

        mTitleBarIcon = mTitleBar.findViewById(R.id.a01);
        mTitleBarTitle = mTitleBar.findViewById(R.id.awr);

        mCollectionIcon = view.findViewById(R.id.a39);
        mCollectionName = view.findViewById(R.id.ayj);
        mCollectionDesc = view.findViewById(R.id.ayh);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatsInfo statsInfo = getStatsInfo();
        if (statsInfo != null) {
            // Reports the shown and clicked counts plus slide info for this collection, only when
            // stats were collected.
            CollectionStats.collectPageShow(getPortal(), mCollectionValue, statsInfo.getShowCount(), statsInfo.getClickCount(), statsInfo.getSlideInfo());
        }
    }

    @Override
    public void onNetError(boolean isRefresh, Throwable e) {
        super.onNetError(isRefresh, e);

        // A failed refresh with an adapter that is present but empty collapses the header at once
        // and tints the close background black; the offset listener skips empty adapters, so this
        // tint is kept.
        if (isRefresh && getAdapter() != null && getAdapter().isEmpty()) {
            mAppBarLayout.setExpanded(false, false);
            Drawable drawable = DrawableCompat.wrap(mTitleBarClose.getBackground()).mutate();
            DrawableCompat.setTint(drawable, Color.BLACK);
            ViewCompat.setBackground(mTitleBarClose, drawable);
        }
    }

    private boolean mIsVtreePage = false;

    @Override
    protected void parseArgs(Bundle args) {
        super.parseArgs(args);

        mIsVtreePage = !TextUtils.isEmpty(mCollectionValue) && mCollectionValue.startsWith("v_");    // 是视频树进入的落地页则为true

        if (PortalHelper.isCloudPushPortal(mPortal)) {
            mIsCloudPushPortal = true;
        }
    }

    @Override
    protected void statsLoadResult(String loadType, int count, String error, LoadPortal portal) {
        // Load results go to collection stats, keyed by the collection value and this fragment's
        // stats page.
        CollectionStats.collectLoadResult(portal, mCollectionValue, loadType, count, error, getStatsPage());
    }

    @Override
    public void onResponse(boolean isRefresh, boolean result, List<SZCard> cards) {
        super.onResponse(isRefresh, result, cards);
        // Failed responses leave the header untouched, and a later success can still fill it.
        if (result && !headerInfoHasSet) {
            headerInfoHasSet = true;
            // Expanded instantly, undoing any collapse made by onNetError.
            mAppBarLayout.setExpanded(true, false);
            ImageView bgIcon = getView().findViewById(R.id.a38);

            // Without a background URL, the hh drawable is used directly.
            if (mEntryInfo != null && !TextUtils.isEmpty(mEntryInfo.bgImg)) {
                ImageLoader.loadBackground(getRequestManager(), mEntryInfo.bgImg, bgIcon, R.drawable.hh);
            } else {
                ViewCompat.setBackground(bgIcon, ContextCompat.getDrawable(AppContext.getContext(), R.drawable.hh));
            }

            // Without an icon URL, only the collection icon gets the a40 placeholder; the title
            // bar icon is left as it was.
            if (mEntryInfo != null && !TextUtils.isEmpty(mEntryInfo.icon)) {
                ImageLoader.loadImage(getRequestManager(), mEntryInfo.icon, mCollectionIcon, R.drawable.a40);
                ImageLoader.loadImage(getRequestManager(), mEntryInfo.icon, mTitleBarIcon, R.drawable.a40);
            } else {
                mCollectionIcon.setImageResource(R.drawable.a40);
            }
            // An empty title leaves both text views unchanged.
            if (mEntryInfo != null && !TextUtils.isEmpty(mEntryInfo.title)) {
                mCollectionName.setText(mEntryInfo.title);
                mTitleBarTitle.setText(mEntryInfo.title);
            }
            DecimalFormat format = new DecimalFormat();
            format.setMaximumFractionDigits(0);
            format.setGroupingSize(3);

            // Descriptions are trimmed; a missing one is hidden with GONE, so it takes no space.
            if (mEntryInfo != null && !TextUtils.isEmpty(mEntryInfo.description)) {
                mCollectionDesc.setVisibility(View.VISIBLE);
                mCollectionDesc.setText(mEntryInfo.description.trim());
            } else {
                mCollectionDesc.setVisibility(View.GONE);
            }
        }
    }
}
