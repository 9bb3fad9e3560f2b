package funu;

import android.content.Context;

import com.talnero.core.ConfigHelper;

/** The personalized notifications' cloud config: how many to pull at once, and the least time between two. */
public class PersonNotifyConfig {
    private static PersonNotifyConfig instance;
    private final Context context;

    private PersonNotifyConfig(Context context) {
        this.context = context;
    }

    public static synchronized PersonNotifyConfig getInstance(Context context) {
        if (instance == null) {
            instance = new PersonNotifyConfig(context.getApplicationContext());
        }
        return instance;
    }

    public int getPullCount() {
        return ConfigHelper.getInt(context, "notify_person_pull_count", 3);
    }

    /** In ms; two hours by default. */
    public long getInterval() {
        return ConfigHelper.getLong(context, "notify_person_interval", 7200000L);
    }
}
