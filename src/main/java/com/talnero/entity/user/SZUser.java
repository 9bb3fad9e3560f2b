package com.talnero.entity.user;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A user as the server's user info gives it: id, nickname, avatar and the phone that the account
 * is bound to (null when none is); for the signed-in user also the method of the login
 * ("user_type") and, for a Google or Facebook login, that account.
 */
public class SZUser {
    public String mUserId;
    public String mNickname;
    public String mAvatar;
    public PhoneInfo mPhoneUser;
    public String mUserType;
    public String mGoogleUser;
    public String mFacebookUser;
    /** The content languages that the user chose, first the main one ("langs"); null when none. */
    public List<String> mLangs;

    public SZUser(JSONObject json) {
        mUserId = json.optString("user_id", json.optString("id"));
        mNickname = json.optString("name", json.optString("nick_name"));
        mAvatar = json.optString("avatar");
        String phone = json.optString("phone");
        if (!TextUtils.isEmpty(phone)) {
            mPhoneUser = new PhoneInfo(json.optString("phone_code"), phone);
        }
        mUserType = json.optString("user_type", null);
        mGoogleUser = "google".equals(mUserType) ? mUserId : null;
        mFacebookUser = "facebook".equals(mUserType) ? mUserId : null;
        JSONArray langs = json.optJSONArray("langs");
        if (langs != null) {
            mLangs = new ArrayList<>();
            for (int i = 0; i < langs.length(); i++) {
                mLangs.add(langs.optString(i));
            }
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
