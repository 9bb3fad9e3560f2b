/*
 * Shows a row of navigation activity banners in a cyclic view pager inside a RecyclerView list.
 * The base pager holder calls the create methods to build the indicator, pager and adapter, and
 * takes page data from the activities of ActivityNavigationItem. In this class the ad list is
 * always null and ad loading does nothing. Events go to the holder click listener: event 1 for a
 * whole-row click or a page click, and event 300 each time a page is bound.
 */
package com.renvelix.main.pc.navigation.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.pc.navigation.NavigationActivity;
import com.renvelix.main.pc.navigation.ActivityNavigationItem;
import com.talnero.base.holder.BaseImgPagerHolder;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.base.widget.cyclic.CirclePageIndicator;
import com.talnero.base.widget.cyclic.CyclicViewPager;
import com.talnero.base.widget.cyclic.CyclicViewpagerAdapter;
import com.talnero.core.utils.Utils;
import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.core.utils.ui.ViewStateUtils;
import com.talnero.core.Logger;
import funu.AdItem;
import com.talnero.imageloader.ImageLoader;
import com.talnero.video.feed.holder.view.PagerScanTransformer;

import java.util.List;

import video.watchit.R;

public class MineBannerViewHolder extends BaseImgPagerHolder<ActivityNavigationItem, NavigationActivity, AdItem> {

    private BannerPagerAdapter mAdapter;

    public MineBannerViewHolder(ViewGroup parent, RequestManager requestManager) {
        this(parent, R.layout.ma, requestManager);
    }

    public MineBannerViewHolder(ViewGroup parent, int layoutId, RequestManager requestManager) {
        super(parent, layoutId, requestManager);

        View maskView = getView(R.id.ao_);
        CyclicViewPager cyclicViewPager = getCyclicViewPager();
        maskView.setOnTouchListener(new PagerTouchListener(this, cyclicViewPager));
        itemView.setOnClickListener(v -> {
            // Fast repeated taps are dropped before the listener is told.
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            if (getOnHolderItemClickListener() != null) {
                // 1 表示容器被点击
                getOnHolderItemClickListener().onHolderChildViewEvent(MineBannerViewHolder.this, 1);
            }
        });
    }

    @Override
    protected CirclePageIndicator createCirclePageIndicator() {
        return (CirclePageIndicator) getView(R.id.a17);
    }

    @Override
    protected CyclicViewPager createCyclicViewPager() {
        CyclicViewPager viewPager = (CyclicViewPager) getView(R.id.no);
        viewPager.setFixedScroller(800);
        viewPager.setAutoInterval(3800);
        viewPager.setCanAutoScroll(false);
        // A ViewPager keeps this many pages on each side of the current one attached, so up to 100
        // banners on either side stay alive.
        viewPager.setOffscreenPageLimit(100);

        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.m2);
        viewPager.setPageMargin(margin);
        // With child clipping off and a page margin set, neighbouring pages and the transformer's
        // effects can draw outside each page's bounds.
        viewPager.setClipChildren(false);
        viewPager.setPageTransformer(false, new PagerScanTransformer());
        return viewPager;
    }

    @Override
    protected CyclicViewpagerAdapter<NavigationActivity> createViewPagerAdapter() {
        mAdapter = new BannerPagerAdapter();
        return mAdapter;
    }

    @Override
    protected void onPageItemClicked(int position, NavigationActivity itemData) {
        // Clicks that fall within the 500 threshold of the previous one on the row are ignored.
        // Otherwise the listener gets event 1 with the page position and that page's activity.
        if (ViewStateUtils.isFastClick(itemView, 500)) {
            return;
        }
        if (getOnHolderItemClickListener() == null) {
            return;
        }
        getOnHolderItemClickListener().onHolderChildItemEvent(this, position, itemData, 1);
    }

    @Override
    protected List<AdItem> getAdPagerData(ActivityNavigationItem data) {
        // No ad items are supplied, so banner pages come only from getViewPagerData.
        return null;
    }

    @Override
    protected List<NavigationActivity> getViewPagerData(ActivityNavigationItem data) {
        return data.getActivities();
    }

    @Override
    protected void resetLayoutParams() {
        final Context context = getContext();
        // The height keeps a 9:48 ratio to the screen width minus two side margins. For example, a
        // 1080 px screen with 24 px margins gives (1080 − 48) × 9 / 48 = 193.5, truncated to 193
        // px; the bottom padding is added to give the row height.
        int height = (int) ((Utils.getScreenWidth(context) - 2 * context.getResources().getDimensionPixelOffset(R.dimen.gu)) * 9f / 48f);
        int itemBottomPadding = context.getResources().getDimensionPixelOffset(R.dimen.mm);
        int totalHeight = height + itemBottomPadding;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, totalHeight);
        itemView.setLayoutParams(params);
        // The padding sits inside the total height, so the pager area keeps exactly the computed
        // height.
        itemView.setPadding(0, 0, 0, itemBottomPadding);
    }

    @Override
    protected void startLoadAd(ActivityNavigationItem data, List<AdItem> adItems) {
    }

    @Override
    public boolean isSupportImpTracker() {
        return false;
    }

    protected int getItemLayoutId() {
        return R.layout.md;
    }

    protected void inflateItemView(View itemView, String url) {
        ImageView imageView = (ImageView) itemView.findViewById(R.id.n1);
        ImageLoader.load(getRequestManager(), url, imageView, R.color.mf);
    }

    @Override
    protected void bindItemView(int position, NavigationActivity itemData) {
        HolderItemClickListener<ActivityNavigationItem> listener = getOnHolderItemClickListener();
        if (listener == null) {
            return;
        }
        int pos = getAdapterPosition();
        // A holder with no adapter position has a negative value here, and the event is skipped.
        // Otherwise event 300 carries the page position, not the row position.
        if (pos < 0) {
            return;
        }
        listener.onHolderChildItemEvent(this, position, itemData, 300);
    }

    private class BannerPagerAdapter extends CyclicViewpagerAdapter<NavigationActivity> {

        @Override
        protected View getItemView(ViewGroup container, int position) {
            // Inflating with a null parent means the layout params declared on the item layout's
            // root are not applied.
            View view = LayoutInflater.from(container.getContext()).inflate(getItemLayoutId(), null);
            NavigationActivity itemData = getItem(position);
            Logger.d("CommonPagerViewHolder", "getItemView : " + position + " : " + itemData.toString());
            inflateItemView(view, itemData.getImageUrl());
            return view;
        }
    }
}
