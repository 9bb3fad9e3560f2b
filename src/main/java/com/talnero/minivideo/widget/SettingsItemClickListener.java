/*
 * Click listener for a download-setting row: it passes the holder's adapter position, read at
 * click time, to the callback.
 */
package com.talnero.minivideo.widget;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class SettingsItemClickListener implements View.OnClickListener {
    final DownloadSettingDialog.SettingsViewHolder holder;
    final Function1 callback;

    @Override
    public final void onClick(View view) {
        // Reading the position on click keeps it correct after rows move. While the holder is not
        // bound to a position, the value is RecyclerView.NO_POSITION, -1.
        int adapterPosition = holder.getAdapterPosition();
        callback.invoke(adapterPosition);
    }

    SettingsItemClickListener(DownloadSettingDialog.SettingsViewHolder holder, Function1 callback) {
        this.holder = holder;
        this.callback = callback;
    }
}
