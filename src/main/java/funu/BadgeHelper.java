package funu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.talnero.ccf.CloudConfig;
import com.talnero.core.Settings;

import java.util.HashMap;
import java.util.Map;

/**
 * The app icon's badge: a count kept per key (their total in "key_badge_count"), shown through
 * the channel of the launcher in use, while the cloud config's "badge_enable" leaves it on.
 */
public class BadgeHelper {
    static final Badger badger = new Badger();

    public static boolean isBadgeEnabled(Context context) {
        return CloudConfig.getBoolean(context, "badge_enable", true);
    }

    public static Settings getSettings(Context context) {
        return new Settings(context, "badge");
    }

    public static int getBadgeCount(Context context, String key) {
        return getSettings(context).getInt("key_badge_count_" + key, 0);
    }

    public static void setBadgeCount(Context context, String key, int count) {
        getSettings(context).setInt("key_badge_count_" + key, count);
    }

    /** Shows a count on the app's icon through the channel that the home launcher listens to. */
    static final class Badger {
        private final Map<String, Class<? extends ComponentCallback>> channels = new HashMap<>();

        Badger() {
            ChannelRegistry.registerAll(channels);
        }

        void applyCount(Context context, int count) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch == null || launch.getComponent() == null) {
                return;
            }
            ComponentName component = launch.getComponent();
            Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            ResolveInfo launcher = context.getPackageManager().resolveActivity(home, 0);
            String launcherPackage = launcher == null || launcher.activityInfo == null ? null : launcher.activityInfo.packageName;
            ComponentCallback channel = ChannelRegistry.createChannel(channels.get(launcherPackage));
            if (channel == null) {
                return;
            }
            try {
                channel.onComponentEvent(context, component, Math.max(count, 0));
            } catch (RuntimeException e) {
                AppLogger.d("BadgeHelper", "badge not shown: " + e);
            }
        }
    }
}
