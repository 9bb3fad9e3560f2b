/*
 * Receives the photo path chosen through PermissionHandler for the account settings page. A path
 * different from the profile's current one is stored in ProfileEditManager and passed to
 * updateAsync, then shown in the avatar row with its review badge. The path is also copied to the
 * current user, the page is marked changed and the photo type is reported.
 */
package com.talnero.login.setting;

import android.text.TextUtils;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.user.UserManager;

import funu.PermissionHandler;
import funu.ProfileEditManager;
import funu.StatsReporter;

class AvatarChangeListener implements PermissionHandler.PickCallback {
    final UserAccountSettingActivity activity;

    AvatarChangeListener(UserAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override // funu.PermissionHandler.PickCallback
    public void onPhotoChosen(String mAvatar, String photoType) {
        if (!TextUtils.equals(mAvatar, ProfileEditManager.getInstance().getPhotoPath())) {
            ProfileEditManager.getInstance().setPhotoPath(mAvatar);
            ProfileEditManager.getInstance().updateAsync(mAvatar);
            this.activity.avatarItemView.setAvatarAndContent(mAvatar, "");
            this.activity.avatarItemView.setShowReviewState(true);
            // "avatar" joins pendingKeys, which onBackPressedEx saves as the audit field.
            // bindReviewStateData reads that field back to show this badge the next time the page
            // is built.
            this.activity.addAuditsState("avatar");
            // The current user can be null, so the cached user object is updated only when one
            // exists.
            if (UserManager.getInstance().getCurrentUser() != null) {
                UserManager.getInstance().getCurrentUser().mAvatar = mAvatar;
            }
            this.activity.isChanged = true;
            ClickStatsBean clickStatsBean = new ClickStatsBean(this.activity.getBaseContext());
            // photoType is appended as given, for example "/setting/photo/" followed by the type
            // the picker reports.
            clickStatsBean.path = "/setting/photo/" + photoType;
            clickStatsBean.source = this.activity.getClass().getSimpleName();
            StatsReporter.report(clickStatsBean);
        }
    }
}
