/*
 * Serves as the shared base for navigation rows, with helpers that set an item's icon from its
 * type and its title from its label or size.
 */
package com.renvelix.main.pc.navigation.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.pc.navigation.NavigationItem;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.Logger;
import com.talnero.core.utils.ui.ClickUtils;

import video.watchit.R;

public class NavigationBaseHolder<T> extends BaseRecyclerViewHolder<T> {
    public NavigationBaseHolder(ViewGroup parent, int layoutId, RequestManager requestManager) {
        super(parent, layoutId, requestManager);
    }

    protected void loadNavigationIcon(NavigationItem data, ImageView icon) {
        Logger.d("NavigationHolder", "loadNavigationIcon: " + data.getType() + ", " + getAdapterPosition());
        // A positive type is passed to ClickUtils as the image source; zero or below shows a plain
        // color instead.
        if (data.getType() > 0) {
            ClickUtils.setImageResource(icon, data.getType());
        } else {
            icon.setImageResource(R.color.mc);
        }
    }

    protected void setNavigationName(NavigationItem data, TextView title) {
        if (!TextUtils.isEmpty(data.getLabel())) {
            title.setText(data.getLabel());
        } else if (data.getSize() > 0) {
            title.setText(data.getSize());
        }
    }
}
