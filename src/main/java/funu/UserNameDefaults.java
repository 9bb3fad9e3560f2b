package funu;

import android.text.TextUtils;

/**
 * The name shown for the signed-in user while the profile has none: the nickname the user set,
 * else the name the login gave.
 */
public final class UserNameDefaults {
    private UserNameDefaults() {
    }

    public static String get() {
        String nickname = UserPrefs.getNickName();
        return TextUtils.isEmpty(nickname) ? LoginManager.getUserName() : nickname;
    }
}
