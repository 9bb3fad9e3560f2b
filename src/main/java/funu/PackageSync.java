package funu;

import android.content.Context;
import android.util.Pair;

import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AdRecord;
import com.talnero.core.utils.PackageUtils;

/**
 * The install statuses of the ads' apps at a sync: each app of a kept ad record is told to the
 * SDK's install statuses ("dynamic_app_install_status": 1 installed, 0 not).
 */
public class PackageSync {

    public static void sync(Context context) {
        for (AdRecord record : AdDatabase.getInstance(context).listAdRecords()) {
            int status = PackageUtils.isInstalled(context, record.pkgName) ? 1 : 0;
            EventBus2.getInstance().notifyEvent("dynamic_app_install_status", new Pair<>(status, record.pkgName));
        }
    }
}
