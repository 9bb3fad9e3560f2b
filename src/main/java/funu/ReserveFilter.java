package funu;

import android.content.Context;

import com.talnero.ads.reserve.db.ReserveInfo;
import com.talnero.core.utils.PackageUtils;

/**
 * Which released reservations download nothing: those whose app is installed already.
 */
public class ReserveFilter {

    public static boolean shouldSkip(Context context, ReserveInfo info) {
        return PackageUtils.isAppInstalled(context, info.packageName);
    }
}
