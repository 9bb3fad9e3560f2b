package funu;

import android.content.Context;

import com.talnero.content.item.AppItem;

/**
 * The app contents' actions: an app item's file goes to the package installer.
 */
public class ContentUtils {

    /** Installs the app item's file, from the source named. */
    public static void install(Context context, AppItem item, String source) {
        AppLogger.debug("ContentUtils", "install " + item.getPackageName() + " from " + source);
        InstallHelper.install(context, item.getFilePath(), item.getId(), true);
    }
}
