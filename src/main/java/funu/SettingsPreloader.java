/*
 * Runnable that creates, and at once discards, a Settings instance for each name in a fixed list
 * of store names. Only the work done by each Settings constructor remains after it runs. The name
 * prefs_wake_up appears twice in the list.
 */
package funu;

import android.content.Context;

import com.talnero.core.Settings;

class SettingsPreloader implements Runnable {

    final Context context;
    final AppInitializer3 owner;

    SettingsPreloader(AppInitializer3 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        new Settings(context, "beyla_settings");
        new Settings(context, "cloud_config");
        new Settings(context, "background_worker");
        new Settings(context, "prefs_wake_up");
        new Settings(context, "utm_source");
        new Settings(context, "Gcm");
        new Settings(context, "prefs_wake_up");
        new Settings(context, "KeepLive");
        new Settings(context, "upgrade_setting");
        new Settings(context, "dns_cache_list");
        new Settings(context, "function_duration");
    }
}
