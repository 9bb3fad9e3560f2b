/*
 * Sets a launcher icon badge by inserting the component's package, activity and count into a
 * launcher's content provider. It also registers itself in a badger map, keyed by that launcher's
 * package name.
 */
package funu;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.util.Map;

public class LauncherBadgeUpdater implements ComponentCallback {
    @Override
    public void onComponentEvent(Context context, ComponentName component, int badge) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("package_name", component.getPackageName());
        contentValues.put("activity_name", component.getClassName());
        contentValues.put("count", Integer.valueOf(badge));
        // Each call inserts a new row, and this method handles no exception from the insert.
        context.getContentResolver().insert(Uri.parse("content://me.everything.badger/apps"), contentValues);
    }

    public static void registerLauncher(Map<String, Class<? extends ComponentCallback>> badgers) {
        badgers.put("me.everything.launcher", LauncherBadgeUpdater.class);
    }
}
