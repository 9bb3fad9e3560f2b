/*
 * Holds a user's privacy settings as Gson maps them from JSON: one settings object whose string
 * fields each carry a code, and an enum that turns those codes into one of three audiences.
 */
package com.lenovo.anyshare.preference.privacy;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrivacySettings implements Serializable {

    public enum PrivacyState {
        EVERYONE("0"),
        MYSELF("1"),
        FRIENDS("2");

        private final String value;

        PrivacyState(String value) {
            this.value = value;
        }

        /**
         * Compares the code with each constant's value through TextUtils.equals. Any code that
         * matches none of them, null included, falls back to EVERYONE. So "2" gives FRIENDS and
         * "7" gives EVERYONE.
         */
        public static PrivacyState to(String value) {
            for (PrivacyState state : values()) {
                if (TextUtils.equals(state.value, value)) {
                    return state;
                }
            }
            return EVERYONE;
        }

        public String getValue() {
            return value;
        }
    }

    public static class PrivacyConfig {
        @SerializedName("registered_privacy_setting")
        public String registeredPrivacy;

        @SerializedName("fans_privacy_setting")
        public String fansPrivacy;

        @SerializedName("follow_privacy_setting")
        public String followPrivacy;

        @SerializedName("like_privacy_setting")
        public String likePrivacy;

        @SerializedName("comment_privacy_setting")
        public String commentPrivacy;

        @SerializedName("gendar_privacy_setting")
        public String genderPrivacy;
    }

    @SerializedName("settings")
    public PrivacyConfig settings;
}
