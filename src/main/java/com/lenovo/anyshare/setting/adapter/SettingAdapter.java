package com.lenovo.anyshare.setting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lenovo.anyshare.setting.SettingItem;
import com.talnero.base.adapter.BaseRecyclerViewAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;

import video.watchit.R;

/**
 * The settings pages' list: a row for each item with its title and summary (the sign-out item as
 * its button); a tap on a row goes to the item click listener.
 */
public class SettingAdapter extends BaseRecyclerViewAdapter<SettingItem, BaseRecyclerViewHolder<SettingItem>> {
    /** The item type of the settings page's sign-out row, drawn as a button. */
    public static final int TYPE_SIGN_OUT = 100;

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType() == TYPE_SIGN_OUT ? TYPE_SIGN_OUT : 0;
    }

    @Override
    public BaseRecyclerViewHolder<SettingItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SIGN_OUT) {
            return new SettingSignOutHolder(parent);
        }
        return new BaseRecyclerViewHolder<SettingItem>(parent, R.layout.setting_item) {
            @Override
            public void onBindViewHolder(SettingItem item) {
                super.onBindViewHolder(item);
                ((TextView) itemView.findViewById(R.id.setting_item_title)).setText(item.getTitle());
                TextView summary = itemView.findViewById(R.id.setting_item_summary);
                summary.setText(item.getSummary());
                summary.setVisibility(TextUtils.isEmpty(item.getSummary()) ? View.GONE : View.VISIBLE);
                itemView.setEnabled(item.isEnabled());
            }
        };
    }
}
