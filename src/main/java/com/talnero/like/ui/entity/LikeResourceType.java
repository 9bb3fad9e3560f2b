/*
 * Resource kinds a liked entry can have, each tied to the exact string that names it in the data.
 */
package com.talnero.like.ui.entity;

import android.text.TextUtils;

public enum LikeResourceType {
    VIDEO("Video"),
    GAME_VIDEO("GameVideo"),
    GAME_H5("GameH5"),
    GAME_APP("GameApp"),
    APP_GO("AppGo"),
    UNKNOWN("UnKnown"),
    POSTS("Posts");

    String mValue;

    LikeResourceType(String type) {
        this.mValue = type;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return mValue;
    }

    /**
     * Matching is exact and case-sensitive. GameVideo gives GAME_VIDEO, but video, an empty or
     * null value, or any unmatched text gives UNKNOWN.
     */
    public static LikeResourceType fromString(String value) {
        if (!TextUtils.isEmpty(value)) {
            for (LikeResourceType type : LikeResourceType.values()) {
                if (type.getValue().equals(value)) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
