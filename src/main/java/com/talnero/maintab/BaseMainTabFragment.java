package com.talnero.maintab;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lenovo.anyshare.base.slider.SlidingTabLayout;
import com.talnero.entity.NaviEntity;

import funu.EventBus;
import funu.FeedFragmentView;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import video.watchit.R;

/**
 * A bottom tab whose page is a row of channel tabs over a pager of the channels' pages. The
 * channels load off the main thread ({@link NaviLoadTask}); a "home_channel_changed" event loads
 * them again ({@link NaviUpdateTask}) and keeps the shown channel where it still stands.
 */
public abstract class BaseMainTabFragment extends BaseTabFragment implements FeedFragmentView {

    SlidingTabLayout mSlidingTabLayout;
    protected ViewPager mViewPager;
    protected BaseTabPageAdapter mPageAdapter;

    /** The tab's channels, read off the main thread; the list may be changed by the caller. */
    protected abstract List<NaviEntity> loadChannelList();

    /** The pager's adapter over the given channels. */
    protected abstract BaseTabPageAdapter createPageAdapter(List<NaviEntity> channels);

    /** Called on the loading thread before the channels are read. */
    protected void onBeforeNaviLoad() {
    }

    /** Whether a loaded channel is left out of the tabs. */
    protected boolean needRemoveChannel(NaviEntity entity) {
        return false;
    }

    /** Adds the tab's own "m_home" channel to a loaded list that lacks it. */
    protected void addPopularChannel(List<NaviEntity> channels) {
    }

    /** The shown channel changed (also for the first one shown). */
    protected void onChannelSelected(NaviEntity entity, int position) {
    }

    /** What gives the tabs their titles and icons; null leaves them the adapter's titles. */
    protected SlidingTabLayout.TabResourceProvider createTabResourceProvider(BaseTabPageAdapter adapter) {
        return null;
    }

    /** The channel shown first when nothing names one: the list's default channel. */
    protected String getInitSelectedId() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSlidingTabLayout = view.findViewById(R.id.main_tab_channels);
        mViewPager = view.findViewById(R.id.main_tab_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onChannelSelected(mPageAdapter.getItemData(position), position);
            }
        });
        EventBus.getInstance().registerChangedListener("home_channel_changed", this);
        TaskExecutor.execute(new NaviLoadTask(this, new AtomicReference<>(getInitSelectedId()), false));
    }

    @Override
    public void onDestroyView() {
        EventBus.getInstance().unregisterChangedListener("home_channel_changed", this);
        super.onDestroyView();
    }

    @Override
    public void onListenerChange(String event, Object arg) {
        if ("home_channel_changed".equals(event) && mPageAdapter != null) {
            NaviEntity shown = mPageAdapter.getItemData(mViewPager.getCurrentItem());
            TaskExecutor.execute(new NaviUpdateTask(this, new AtomicReference<>(shown == null ? null : shown.getId())));
        }
    }

    /** The loaded channels: the pager and the tab row are built over them, the chosen one shown. */
    void onNaviDataResponse(List<NaviEntity> channels, String selectedId, boolean animate) {
        if (channels == null || channels.isEmpty() || getView() == null) {
            return;
        }
        int selected = -1;
        for (int i = 0; i < channels.size(); i++) {
            NaviEntity entity = channels.get(i);
            if (selectedId != null ? selectedId.equals(entity.getId()) : entity.isDefault()) {
                selected = i;
                break;
            }
        }
        mPageAdapter = createPageAdapter(new ArrayList<>(channels));
        mViewPager.setAdapter(mPageAdapter);
        mSlidingTabLayout.setTabResourceProvider(createTabResourceProvider(mPageAdapter));
        mSlidingTabLayout.setViewPager(mViewPager);
        showChannel(Math.max(selected, 0), animate);
    }

    /** The channels loaded again: the pages follow the new list, the given one shown. */
    void onNaviDataUpdated(List<NaviEntity> channels, int selectedIndex, boolean firstIsBuiltIn) {
        if (channels == null || channels.isEmpty() || mPageAdapter == null || getView() == null) {
            return;
        }
        mPageAdapter.resetNavis(channels, selectedIndex);
        mSlidingTabLayout.refreshTabTitles();
        showChannel(selectedIndex, false);
    }

    private void showChannel(int index, boolean animate) {
        boolean unchanged = mViewPager.getCurrentItem() == index;
        mViewPager.setCurrentItem(index, animate);
        if (unchanged) {
            onChannelSelected(mPageAdapter.getItemData(index), index);
        }
        mSlidingTabLayout.post(new TabScrollRunnable(this, index));
    }
}
