package com.lenovo.anyshare.setting;

import android.content.Intent;

import com.lenovo.anyshare.activity.AboutActivity;
import com.lenovo.anyshare.activity.DataUseActivity;
import com.lenovo.anyshare.activity.ManageAccountActivity;
import com.lenovo.anyshare.activity.PrivacySettingActivity;
import com.lenovo.anyshare.activity.StorageManageActivity;
import com.lenovo.anyshare.setting.adapter.SettingSignOutHolder;
import com.talnero.base.holder.BaseRecyclerViewHolder;

import funu.ConfirmDialogFactory;

import video.watchit.R;

/**
 * What a tapped row of the settings page does: the sign-out button asks for a confirmation and
 * then signs out (SignOutConfirmListener); the other rows open their pages.
 */
final class UserSettingsHelper {
    /** The page of each row type (UserSettingsActivity's ITEM_ values). */
    private static final Class<?>[] PAGES = {null, ManageAccountActivity.class, PrivacySettingActivity.class,
            DataUseActivity.class, StorageManageActivity.class, AboutActivity.class};

    private UserSettingsHelper() {
    }

    static void onHolderEvent(UserSettingsActivity activity, BaseRecyclerViewHolder holder, int event) {
        if (holder instanceof SettingSignOutHolder) {
            ConfirmDialogFactory.confirmDialog()
                    .setMessage(activity.getString(R.string.user_settings_sign_out_confirm))
                    .setOnOkListener(new SignOutConfirmListener((SettingSignOutHolder) holder, activity))
                    .show(activity, "sign_out");
            return;
        }
        int type = ((SettingItem) holder.getData()).getType();
        if (type > 0 && type < PAGES.length) {
            activity.startActivity(new Intent(activity, PAGES[type]));
        }
    }
}
