package funu;

import android.text.TextUtils;

/**
 * Readies the profile page's values: a nickname or gender not yet kept on the device starts from
 * the signed-in account's profile.
 */
public final class AccountInitHelper {
    private AccountInitHelper() {
    }

    public static void init() {
        ProfileEditManager profile = ProfileEditManager.getInstance();
        if (TextUtils.isEmpty(UserPrefs.getNickName()) && !TextUtils.isEmpty(profile.getName())) {
            UserPrefs.setNickname(profile.getName());
        }
        if (TextUtils.isEmpty(UserPrefs.getGender()) && !TextUtils.isEmpty(profile.getGender())) {
            UserPrefs.setGender(profile.getGender());
        }
    }
}
