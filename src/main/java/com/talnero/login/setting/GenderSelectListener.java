/*
 * Handles the gender picker's outcome for the account settings page, in the same way as the age
 * listener but also refreshing the row's gender drawable. A gender different from the profile's
 * value updates the row, ProfileEditManager and the stored preference. It then starts a reload,
 * reports "/setting/gender/" plus the value and sets isChanged. The picker fragment closes on
 * every path.
 */
package com.talnero.login.setting;

import android.text.TextUtils;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.login.setting.view.ChooseGenderFragment;

import funu.ProfileEditManager;
import funu.StatsReporter;
import funu.UserPrefs;

class GenderSelectListener implements ChooseGenderFragment.OnGenderSelectListener {
    final UserAccountSettingActivity activity;
    final ChooseGenderFragment fragment;

    GenderSelectListener(UserAccountSettingActivity activity, ChooseGenderFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override // com.talnero.login.setting.view.ChooseGenderFragment.OnGenderSelectListener
    public void onGenderSelected(String gender) {
        // Two nulls compare equal here, so re-selecting the current gender, or null when none is
        // set, skips every update and the stat.
        if (!TextUtils.equals(gender, ProfileEditManager.getInstance().getGender())) {
            this.activity.genderItemView.setAvatarAndContent("", gender);
            // The drawable is refreshed together with the text because the row shows both, as
            // bindDataToView does.
            this.activity.genderItemView.setGenderDrawable(gender);
            ProfileEditManager.getInstance().setGender(gender);
            UserPrefs.setGender(gender);
            ProfileEditManager.getInstance().reloadAsync();
            ClickStatsBean clickStatsBean = new ClickStatsBean(this.activity.getBaseContext());
            clickStatsBean.path = "/setting/gender/" + gender;
            clickStatsBean.source = this.activity.getClass().getSimpleName();
            StatsReporter.report(clickStatsBean);
            this.activity.isChanged = true;
        }
        this.fragment.closeFragment();
    }

    @Override // com.talnero.login.setting.view.ChooseGenderFragment.OnGenderSelectListener
    public void onCancel() {
        // Cancelling leaves the profile, preferences and isChanged untouched.
        this.fragment.closeFragment();
    }
}
