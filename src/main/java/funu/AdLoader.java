package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AdRecord;
import com.talnero.ads.db.CommandInfo;
import com.talnero.ads.sharemob.internal.AdData;

/**
 * The checks of the records of the apps that came in.
 */
public class AdLoader {

    /**
     * Whether the installed package came through the import path that its record names (the
     * installer that put it on the device); a record that names none matches any.
     */
    public static boolean matchesImportPath(String pkgName, String importPath) {
        if (TextUtils.isEmpty(importPath)) {
            return true;
        }
        try {
            Context context = ContextHolder.getContext();
            return importPath.equals(context.getPackageManager().getInstallerPackageName(pkgName));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Keeps the placement that the ad was clicked on among its app record's extras
     * ("click_placement"), once the record is kept (ClickTimestampTask keeps it).
     */
    public static void markClicked(AdData ad, String placementId) {
        AdDatabase db = AdDatabase.getInstance(ContextHolder.getContext());
        AdRecord record = db.getAdRecord(ad.getAdId(), ad.getPackageName());
        if (record != null) {
            record.setExtra("click_placement", placementId);
            db.updateExtras(record);
        }
    }

    /** Whether the record was reported already (its last report time is kept). */
    public static boolean wasReported(CommandInfo info, int portal) {
        return info.endTime > 0;
    }
}
