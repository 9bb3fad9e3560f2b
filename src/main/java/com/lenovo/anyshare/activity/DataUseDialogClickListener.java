package com.lenovo.anyshare.activity;

import com.lenovo.anyshare.dialog.CommonSettingDialog;
import com.lenovo.anyshare.setting.SettingItem;

import funu.SettingPrefs;

import video.watchit.R;

/**
 * A mode picked in the data-use dialog: kept in "data_usage_config" (0 always, 1 Wi-Fi only,
 * 2 never, as the page reads it) and shown as the row's summary. The dialog's title row is no
 * mode and changes nothing.
 */
class DataUseDialogClickListener implements CommonSettingDialog.OnItemClickListener {
    final DataUseActivity activity;
    final SettingItem item;

    DataUseDialogClickListener(DataUseActivity activity, SettingItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onItemClick(String s) {
        int[] modes = {R.string.aby, R.string.abz, R.string.abx};
        for (int i = 0; i < modes.length; i++) {
            if (activity.getString(modes[i]).equals(s)) {
                SettingPrefs.setInt("data_usage_config", i);
                activity.mCurrentConfig = i;
                item.setSummary(s);
                activity.mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
