/*
 * Persists one "last_inner_phone" string in the "feedback_settings" store. Each static call builds
 * a fresh instance from the application context, so callers need no instance of their own.
 */
package com.lenovo.anyshare.util;

import android.content.Context;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContextHolder;

public class FeedbackSettings extends Settings {

    public FeedbackSettings(Context context) {
        super(context, "feedback_settings");
    }

    public static void setLastInnerPhone(String str) {
        new FeedbackSettings(AppContextHolder.getContext()).set("last_inner_phone", str);
    }

    public static String getLastInnerPhone() {
        return new FeedbackSettings(AppContextHolder.getContext()).get("last_inner_phone");
    }

}
