package com.renvelix.main.pc.navigation.holder;

import android.view.ViewGroup;

import com.renvelix.main.pc.navigation.NavigationItem;
import com.talnero.base.holder.BaseRecyclerViewHolder;

import video.watchit.R;

public class NavigationSpaceHolder extends BaseRecyclerViewHolder<NavigationItem> {

    public NavigationSpaceHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.s0);
    }
}
