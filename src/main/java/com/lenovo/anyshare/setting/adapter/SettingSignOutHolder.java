package com.lenovo.anyshare.setting.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lenovo.anyshare.setting.SettingItem;
import com.talnero.base.holder.BaseRecyclerViewHolder;

import video.watchit.R;

/**
 * The settings page's sign-out row: its button goes to the item click listener; while a sign-out
 * runs, and once signed out, the button is off.
 */
public class SettingSignOutHolder extends BaseRecyclerViewHolder<SettingItem> {
    private final TextView button;

    public SettingSignOutHolder(ViewGroup parent) {
        super(parent, R.layout.setting_sign_out);
        button = itemView.findViewById(R.id.setting_sign_out);
    }

    @Override
    public void onBindViewHolder(SettingItem item) {
        super.onBindViewHolder(item);
        button.setText(item.getTitle());
        updateButton(item.isEnabled());
    }

    public void updateButton(boolean enabled) {
        itemView.setEnabled(enabled);
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.4f);
    }
}
