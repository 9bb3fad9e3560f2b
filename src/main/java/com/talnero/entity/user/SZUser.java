package com.talnero.entity.user;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A user as the server's user info gives it: id, nickname, avatar and the phone that the account
 * is bound to (null when none is).
 */
public class SZUser {
    public String mUserId;
    public String mNickname;
    public String mAvatar;
    public PhoneInfo mPhoneUser;

    public SZUser(JSONObject json) {
        mUserId = json.optString("user_id", json.optString("id"));
        mNickname = json.optString("name", json.optString("nick_name"));
        mAvatar = json.optString("avatar");
        String phone = json.optString("phone");
        if (!TextUtils.isEmpty(phone)) {
            mPhoneUser = new PhoneInfo(json.optString("phone_code"), phone);
        }
    }

    /** A phone number with its country calling code. */
    public static class PhoneInfo {
        public final String mCode;
        public final String mPhoneNumber;

        public PhoneInfo(String code, String phoneNumber) {
            mCode = code;
            mPhoneNumber = phoneNumber;
        }
    }
}
