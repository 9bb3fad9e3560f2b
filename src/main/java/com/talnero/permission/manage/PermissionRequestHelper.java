/*
 * Defines the Source tags, each mapped to a short name string, and stores the do-not-ask choice in
 * the preference table named by prefName.
 */
package com.talnero.permission.manage;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

public class PermissionRequestHelper {

    private static String prefName = "setting_permission_request";

    public static enum Source {
        TRANSFER_SUMMARY("transfer"),
        DOWNLOAD_CENTER("download_center"),
        START("home"),
        CLEAN("clean_center"),
        SETTING("setting");

        private String name;

        Source(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static void markDoNotAskAgain() {
        Settings table = new Settings(AppContext.getContext(), prefName);
        // Stores the current time in milliseconds rather than a boolean, so the value also records
        // when the choice was made.
        table.setLong("do_not_ask_again", System.currentTimeMillis());
    }
}
