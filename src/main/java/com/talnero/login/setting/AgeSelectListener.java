/*
 * Handles the age picker's outcome for the account settings page. An age different from the
 * profile's current value updates the age row, ProfileEditManager and the stored preference. It
 * then starts a reload, reports a "/setting/age/" click and sets the page's isChanged flag. The
 * picker fragment is closed whether an age was chosen or the picker was cancelled.
 */
package com.talnero.login.setting;

import android.text.TextUtils;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.login.setting.view.SelectAgeStageFragment;

import funu.ProfileEditManager;
import funu.StatsReporter;
import funu.UserPrefs;

class AgeSelectListener implements SelectAgeStageFragment.OnAgeSelectListener {
    final UserAccountSettingActivity activity;
    final SelectAgeStageFragment fragment;

    AgeSelectListener(UserAccountSettingActivity activity, SelectAgeStageFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override // com.talnero.login.setting.view.SelectAgeStageFragment.OnAgeSelectListener
    public void onAgeSelected(String ageStage) {
        // TextUtils.equals treats two nulls as equal, so choosing the current age, or null when
        // none is set, only closes the picker.
        if (!TextUtils.equals(ageStage, ProfileEditManager.getInstance().getAge())) {
            this.activity.ageItemView.setAvatarAndContent("", ageStage);
            ProfileEditManager.getInstance().setAge(ageStage);
            UserPrefs.setAge(ageStage);
            ProfileEditManager.getInstance().reloadAsync();
            ClickStatsBean clickStatsBean = new ClickStatsBean(this.activity.getBaseContext());
            // For example, choosing "18-24" reports the path "/setting/age/18-24".
            clickStatsBean.path = "/setting/age/" + ageStage;
            clickStatsBean.source = this.activity.getClass().getSimpleName();
            StatsReporter.report(clickStatsBean);
            // isChanged makes the settings page's onBackPressedEx save the audit field and post
            // "update_user_info".
            this.activity.isChanged = true;
        }
        this.fragment.closeFragment();
    }

    @Override // com.talnero.login.setting.view.SelectAgeStageFragment.OnAgeSelectListener
    public void onCancel() {
        this.fragment.closeFragment();
    }
}
