/*
 * Static accessors for tip and dialog bookkeeping kept in a Settings store named tip_record_prefs.
 * The store holds login counters and timestamps, show times for the notification guide and the
 * subscription tab, red-dot and like-tip flags, an English-language flag and the last custom
 * dialog id. Every accessor goes through getPrefs, which creates the store from AppContext on
 * first use and reuses it afterwards; initPrefs forces that creation early. Numeric getters
 * default to 0 and boolean getters to false, except getNotiGuideLastShowTime, which calls getLong
 * without a default.
 */
package funu;

import android.text.TextUtils;

import com.talnero.core.lang.AppContext;
import com.talnero.core.Settings;

public class TipPrefs {
    private static Settings prefs;

    public TipPrefs() {
        super();
    }

    public static long getLoginRandomCount() {
        return TipPrefs.getPrefs().getLong("login_random_count", 0L);
    }

    public static long getNewLoginShowTime() {
        return TipPrefs.getPrefs().getLong("new_login_show_time", 0L);
    }

    public static long getNotiGuideLastShowTime() {
        return TipPrefs.getPrefs().getLong("noti_guide_last_show_time");
    }

    public static long getSubsTabLastShowTime() {
        return TipPrefs.getPrefs().getLong("subs_tab_last_show_time", 0L);
    }

    public static void initPrefs() {
        TipPrefs.getPrefs();
    }

    public static boolean isCustomDialogShown(String id) {
        // An empty stored id means no dialog was recorded, so even an empty argument returns
        // false. Otherwise the match is exact: stored abc with id abc gives true.
        String lastId = TipPrefs.getPrefs().get("last_custom_dialog_id", "");
        if(TextUtils.isEmpty(lastId)) {
            return false;
        }

        return lastId.equals(id);
    }

    public static boolean isEnglishLanguageFlag() {
        return TipPrefs.getPrefs().getBoolean("user_select_english_language_flag", false);
    }

    public static boolean isLikeOpTip() {
        return TipPrefs.getPrefs().getBoolean("key_like_op_tip", false);
    }

    public static boolean isSubsNewUserRedDot() {
        return TipPrefs.getPrefs().getBoolean("tag_subs_new_user_red_dot_show", false);
    }

    public static void setEnglishLanguageFlag(boolean value) {
      TipPrefs.getPrefs().setBoolean("user_select_english_language_flag", value);
    }

    public static void setLastCustomDialogId(String id) {
      TipPrefs.getPrefs().set("last_custom_dialog_id", id);
    }

    public static void setLikeOpTip(boolean value) {
      TipPrefs.getPrefs().setBoolean("key_like_op_tip", value);
    }

    public static void setLoginRandomCount(long count) {
      TipPrefs.getPrefs().setLong("login_random_count", count);
    }

    public static void setNewLoginShowTime(long time) {
      TipPrefs.getPrefs().setLong("new_login_show_time", time);
    }

    public static void setNotiGuideLastShowTime(long time) {
      TipPrefs.getPrefs().setLong("noti_guide_last_show_time", time);
    }

    public static void setSubsNewUserRedDot(boolean value) {
      TipPrefs.getPrefs().setBoolean("tag_subs_new_user_red_dot_show", value);
    }

    public static void setSubsTabLastShowTime(long time) {
      TipPrefs.getPrefs().setLong("subs_tab_last_show_time", time);
    }

    private static Settings getPrefs() {
        // Creation needs AppContext to already hold a context; after that the instance is cached
        // in the static field.
        if(TipPrefs.prefs == null) {
            TipPrefs.prefs = new Settings(AppContext.getContext(), "tip_record_prefs");
        }

        return TipPrefs.prefs;
    }
}
