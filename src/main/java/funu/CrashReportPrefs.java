/*
 * Static helpers that store, read and delete boolean flags by key in the private "CrashReport"
 * SharedPreferences file.
 */
package funu;

import android.content.Context;
import android.content.SharedPreferences;

public class CrashReportPrefs {
    public static void setCrashFlag(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("CrashReport", Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        sp.edit().putBoolean(key, value).commit();
    }

    public static boolean getCrashFlag(Context context, String key) {
        SharedPreferences sp2 = context.getSharedPreferences("CrashReport", Context.MODE_PRIVATE);
        // A missing or removed key reads as false, so an absent flag cannot be told apart from one
        // stored as false.
        return sp2.getBoolean(key, false);
    }

    public static void removeCrashFlag(Context context, String key) {
        SharedPreferences sp2 = context.getSharedPreferences("CrashReport", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp2.edit();
        edit.remove(key).commit();
    }
}
