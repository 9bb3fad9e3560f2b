package com.talnero.minivideo.widget;

import android.view.View;

import funu.SingleArgFunction;

final class SettingsItemClickListener implements View.OnClickListener {
    final DownloadSettingDialog.SettingsViewHolder holder;
    final SingleArgFunction callback;

    @Override
    public final void onClick(View view) {
        SingleArgFunction singleArgFunction = callback;
        // The position is read at click time, so it follows the holder's current place. It can be
        // RecyclerView.NO_POSITION during a pending layout.
        int adapterPosition = holder.getAdapterPosition();
        singleArgFunction.invoke(adapterPosition);
    }

    SettingsItemClickListener(DownloadSettingDialog.SettingsViewHolder holder, SingleArgFunction callback) {
        this.holder = holder;
        this.callback = callback;
    }
}
