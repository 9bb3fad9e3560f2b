package com.renvelix.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renvelix.main.home.stagger.fragment.HomeNestedStaggerFragment;
import com.renvelix.main.home.stagger.fragment.popular.PopularNestedStaggerFragment;
import com.talnero.entity.NaviEntity;
import com.talnero.maintab.BaseTabPageAdapter;

import java.util.List;

/**
 * The home tab's channel pages: each channel's stagger feed of video cards; the "m_home" channel's
 * is the popular page, which also shows the home feed that the launch preloaded.
 */
class HomeChannelPageAdapter extends BaseTabPageAdapter {
    private final String mPortal;

    HomeChannelPageAdapter(FragmentManager fm, List<NaviEntity> channels, String portal) {
        super(fm, channels);
        mPortal = portal;
    }

    @Override
    public Fragment getFragmentItem(int position) {
        NaviEntity entity = getItemData(position);
        Fragment page = "m_home".equals(entity.getId()) ? new PopularNestedStaggerFragment() : new HomeNestedStaggerFragment();
        Bundle args = new Bundle();
        args.putSerializable("nv_entity", entity);
        args.putInt("nv_page_position", position);
        args.putString("main_tab_name", "m_home");
        args.putString("key_top_tab_name", entity.getId());
        args.putString("portal", mPortal);
        page.setArguments(args);
        return page;
    }
}
