/*
 * Seals the adapter's fragment and tag hooks as final methods that forward to getFragmentItem and
 * getFragmentItemTag, which subclasses implement instead.
 */
package com.talnero.maintab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentOrderPagerAdapter extends CustomFragmentStateAdapter {

    public FragmentOrderPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public final Fragment getFragment(int position) {
        return getFragmentItem(position);
    }

    @Override
    public final String getTag(int position) {
        return getFragmentItemTag(position);
    }


    public abstract Fragment getFragmentItem(int position);
    /**
     * Two positions that return the same tag share one item and its saved state.
     */
    public abstract String getFragmentItemTag(int position);
}
