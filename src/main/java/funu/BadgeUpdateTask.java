/*
 * Background task that sets one shortcut key's badge count to a new value and adjusts the app-wide
 * badge total to match. The total lives in settings under "key_badge_count" and per-key counts go
 * through BadgeHelper; nothing happens when badges are disabled.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;

final class BadgeUpdateTask extends TaskExecutor.Task {
    BadgeUpdateTask(Context context, String shortcutKey, int delta) {
        this.context = context;
        this.key = shortcutKey;
        this.delta = delta;
    }

    final Context context;
    final String key;
    /**
     * Stored as the key's new count, replacing the old one rather than being added to it.
     */
    final int delta;

    @Override
    public void execute() {
        if (!BadgeHelper.isBadgeEnabled(context)) {
            return;
        }

        // A null or empty key falls back to "default", so all such calls share one count.
        String k =
                TextUtils.isEmpty(key) ? "default" : key;
        int currentValue = BadgeHelper.getBadgeCount(context, k);
        // replace this key's previous count in the total with the new one
        int totalCount = BadgeHelper.getSettings(context).getInt("key_badge_count")
                        - currentValue
                        + delta;

        // E.g. stored total 5, this key previously 2, delta 3 gives 5 - 2 + 3 = 6; the badge is
        // shown before the per-key count and total are saved.
        BadgeHelper.badger.applyCount(context,
                totalCount);
        BadgeHelper.setBadgeCount(context, k, delta);

        BadgeHelper.getSettings(context).setInt("key_badge_count", totalCount);
    }

    @Override
    public void callback(Exception ex) {

    }
}
