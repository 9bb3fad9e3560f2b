/*
 * Keeps long and string values in one private preferences file, "ad_download_outer", reached
 * through the primary context that ContextProvider returns for the caller's context.
 */
package com.talnero.ads.download;

import android.content.Context;
import android.content.SharedPreferences;

import funu.ContextProvider;

public class AdDownloadPrefs {
	

	private static SharedPreferences getPrefs(Context c) {
		return ContextProvider.getInstance().getPrimaryContext(c).getSharedPreferences("ad_download_outer", Context.MODE_PRIVATE);
	}

	public static long loadLong(Context c, String key) {
        SharedPreferences prefs = getPrefs(c);
        // A key that was never saved reads as 0.
        return prefs.getLong(key, 0);
    }
	
	public static void saveLong(Context c, String key, long l) {
        SharedPreferences prefs = getPrefs(c);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, l);
        // apply() changes the in-memory copy at once and writes to disk in the background, so a
        // later load already sees the new value.
        editor.apply();
    }
	
	public static String loadString(Context c, String key) {
        SharedPreferences prefs = getPrefs(c);
        return prefs.getString(key, "");
    }
	
	public static void saveString(Context c, String key, String value) {
        SharedPreferences prefs = getPrefs(c);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

}
