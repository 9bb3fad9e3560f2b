package funu;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talnero.core.lang.AppContext;

import java.util.UUID;

/**
 * What the user set on the profile screens (nickname, age stage, gender, avatar) and how they
 * signed in, kept in the "user" preferences beside UserManager's launch time and interests.
 */
public class UserPrefs {
    private static final String PREFS = "user";

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getAgeStage() {
        return prefs().getString("age_stage", null);
    }

    public static void setAge(String ageStage) {
        prefs().edit().putString("age_stage", ageStage).apply();
    }

    public static String getGender() {
        return prefs().getString("gender", null);
    }

    public static void setGender(String gender) {
        prefs().edit().putString("gender", gender).apply();
    }

    public static String getNickName() {
        return prefs().getString("nickname", null);
    }

    public static void setNickname(String nickname) {
        prefs().edit().putString("nickname", nickname).apply();
    }

    /**
     * The chosen default avatar, -1 when none was chosen.
     */
    public static int getUserIconIndex() {
        return prefs().getInt("icon_index", -1);
    }

    public static void setUserIconIndex(int index) {
        prefs().edit().putInt("icon_index", index).apply();
    }

    public static void setLoginType(int loginType) {
        prefs().edit().putInt("login_type", loginType).apply();
    }

    /**
     * The visitor's name, made once ("guest_" and eight random hex digits) and kept after.
     */
    public static synchronized String getGuestId() {
        String guestId = prefs().getString("guest_id", null);
        if (TextUtils.isEmpty(guestId)) {
            guestId = "guest_" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
            prefs().edit().putString("guest_id", guestId).apply();
        }
        return guestId;
    }
}
