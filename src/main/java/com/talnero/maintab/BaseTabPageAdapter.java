package com.talnero.maintab;

import androidx.fragment.app.FragmentManager;

import com.talnero.entity.NaviEntity;

import java.util.List;

/**
 * Pager adapter whose pages are keyed by NaviEntity id, so pages follow their channel when the
 * list is reordered.
 */
public abstract class BaseTabPageAdapter extends FragmentOrderPagerAdapter {

    private List<NaviEntity> mChannels;
    protected int mSelectedIndex;

    public BaseTabPageAdapter(FragmentManager fm, List<NaviEntity> Navis) {
        super(fm);
        mChannels = Navis;
    }

    public List<NaviEntity> getChannels() {
        return mChannels;
    }

    @Override
    public int getCount() {
        if (mChannels == null) {
            return 0;
        }
        return mChannels.size();
    }

    @Override
    public String getFragmentItemTag(int itemPosition) {
        NaviEntity entity = getItemData(itemPosition);
        if (entity == null) {
            return null;
        }
        return entity.getId();
    }

    public NaviEntity getItemData(int position) {
        // Unlike getCount, this throws on a null channel list.
        if (position < 0 || position >= mChannels.size()) {
            return null;
        }
        return mChannels.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        String id = ((CustomFragmentStateAdapter.FragmentItem) object).getItemTag();
        int position = getPosition(id);
        // A fragment whose id no longer appears in the list is reported as removed.
        if (position == -1) {
            return POSITION_NONE;
        }
        return position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No bounds or null check, unlike getItemData.
        return mChannels.get(position).getTitle();
    }

    public int getPosition(String id) {
        if (mChannels == null) {
            return -1;
        }
        int position = 0;
        for (NaviEntity channel : mChannels) {
            // Throws if a channel has a null id. With duplicate ids, the first match wins.
            if (channel.getId().equals(id)) {
                return position;
            }
            position++;
        }
        return -1;
    }

    public void resetNavis(List<NaviEntity> list, int select) {
        mSelectedIndex = select;
        // The list passed to the constructor is cleared and refilled in place, so the caller's
        // list changes too. It throws if the list is null.
        mChannels.clear();
        mChannels.addAll(list);
        notifyDataSetChanged();
    }
}
