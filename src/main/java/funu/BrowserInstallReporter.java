/*
 * Checks each package name stored in the ad_browser_install table, removes the names no longer
 * installed and sends them as one stat event, a JSON array under "uninstall". The method is
 * synchronized on the class, so calls run one at a time.
 */
package funu;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.DbTable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class BrowserInstallReporter {

    public static synchronized void reportUninstalledBrowserApps() {
        try {
            DbTable odtable = new DbTable("ad_browser_install");
            Map<String, String> recvmap = odtable.getAll();
            // Nothing is sent when the table read gives null or no entries.
            if (recvmap == null || recvmap.size() == 0) {
                return;
            }
            JSONArray array = new JSONArray();
            int index = 0;
            for (String recvkey : recvmap.keySet()) {
                if (!isAppInstalled(ContextHolder.getContext(), recvkey)) {
                    // report it
                    odtable.remove(recvkey);
                    array.put(index++, recvkey);
                }
            }

            // The event is still sent when no package was uninstalled, with "[]" as the value.
            Map<String, String> extra = new HashMap<>();
            extra.put("uninstall", array.toString());
            EventReporter.reportStat(ContextHolder.getContext(), "browser_install_app", new HashMap<>(extra));
        } catch (Exception e) {
            // skip
        }
    }
    /**
     * Installed means the application info lookup succeeds; NameNotFoundException means not
     * installed, and any other exception goes to the caller's catch, which ends the report without
     * sending.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // skip
        }
        return false;
    }
}
