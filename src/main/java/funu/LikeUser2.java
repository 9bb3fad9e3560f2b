/*
 * Holds one user from a like list: id, nickname, avatar, user type and an enabled flag. The JSON
 * constructor reads the first four fields and leaves enabled false, while the other constructor
 * sets all five directly.
 */
package funu;

import org.json.JSONObject;

public class LikeUser2 {
    private final String userId;
    private final String nickName;
    private final String avatar;
    private final String userType;
    private boolean enabled;

    public String getUserId() {
        return userId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether this like is the current user's own: the flag the constructor's enabled sets. */
    public boolean isMySelf() {
        // Returns the same flag as isEnabled, so setEnabled changes this result too.
        return enabled;
    }

    public String getAvatar() {
        return avatar;
    }

    public LikeUser2(JSONObject object) {
        // A missing key gives the fallback, so the field stays null.
        this.userId = object.optString("user_id", null);
        this.nickName = object.optString("nick_name", null);
        this.avatar = object.optString("avatar", null);
        this.userType = object.optString("user_type", null);
    }

    public LikeUser2(String userId, String nickName, String avatar, boolean enabled, String userType) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.enabled = enabled;
        this.userType = userType;
    }
}
