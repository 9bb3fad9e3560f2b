package funu;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The CPI reports' queries; their records are kept in the ad database.
 */
public class CpiQuery {

    /** Opens the ad database, making its tables on the first start. */
    public static void init() {
        AdDatabase.getInstance(ContextHolder.getContext()).getWritableDatabase();
    }

    /**
     * The apps that the user installed (no system app), read with the package manager's flags;
     * null when they can't be read.
     */
    public static List<PackageInfo> queryPackageInfos(Context context, int flags) {
        try {
            List<PackageInfo> infos = new ArrayList<>();
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(flags)) {
                if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    infos.add(info);
                }
            }
            return infos;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The package's OBB folder on the shared storage when it holds a file; "" otherwise. */
    public static String getObbPath(String pkgName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkgName);
        String[] files = dir.list();
        return files != null && files.length > 0 ? dir.getAbsolutePath() : "";
    }
}
