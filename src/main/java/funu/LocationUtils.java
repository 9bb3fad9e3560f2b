/*
 * Static helpers that judge location fixes and check location availability. They test whether a
 * fix has coordinates and is recent, whether one Android Location beats another, whether location
 * services are on and whether location permission is granted. The settings and permission checks
 * use the app-wide context from AppContext.
 */
package funu;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import com.talnero.core.lang.AppContext;
import com.talnero.location.provider.base.SILocation;

import java.util.concurrent.TimeUnit;

public class LocationUtils {
    private static final String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    public static boolean hasCoordinates(SILocation sILocation) {
        if (sILocation == null) {
            return false;
        }
        // A zero latitude or longitude alone counts as having no coordinates.
        return (sILocation.getLatitude() == 0.0d || sILocation.getLongitude() == 0.0d) ? false : true;
    }

    public static boolean isRecentFix(SILocation sILocation) {
        if (sILocation == null) {
            return false;
        }
        // 1800 seconds times 1000 is 30 minutes in milliseconds; the absolute value lets fixes
        // stamped in the future count too.
        return Math.abs(System.currentTimeMillis() - sILocation.getTime()) < TimeUnit.SECONDS.toSeconds(1800L) * 1000;
    }

    // Compares by age first (two minutes window), then by accuracy and provider.
    public static boolean isBetterLocation(Location location, Location location2) {
        if (location == null) {
            return false;
        }
        if (location2 == null) {
            return true;
        }
        long time = location.getTime() - location2.getTime();
        if (time > 2 * 60000) {
            return true;
        }
        if (time < (-2) * 60000) {
            return false;
        }
        // Positive when the first fix is more accurate, since a smaller accuracy is a tighter
        // radius in meters; truncated to whole meters.
        int accuracy = (int) (location2.getAccuracy() - location.getAccuracy());
        if (time > 0 && accuracy > 0) {
            return true;
        }
        if (time == 0) {
            return accuracy >= 0;
        }
        if (accuracy == 0) {
            return time >= 0;
        }
        // Reached only when the fixes are under two minutes apart. A newer fix wins here even if
        // less accurate, while an older one wins only when it is over 200 m tighter and from the
        // same provider, e.g. 60 s older and 250 m tighter.
        if (accuracy <= 200 || !equalsNullSafe(location.getProvider(), location2.getProvider())) {
            return time >= 0;
        }
        return true;
    }

    public static boolean isLocationEnabled() {
        if (AppContext.getContext() == null) {
            return false;
        }
        // From API 19 the location_mode setting is read, where 0 means off and a missing setting
        // counts as off; older versions treat any allowed provider as enabled.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                return Settings.Secure.getInt(AppContext.getContext().getContentResolver(), "location_mode") != 0;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return !TextUtils.isEmpty(Settings.Secure.getString(AppContext.getContext().getContentResolver(), "location_providers_allowed"));
        }
    }

    private static boolean equalsNullSafe(String str, String str2) {
        return str == null ? str2 == null : str.equals(str2);
    }

    public static boolean hasLocationPermission() {
        // Below API 23 permissions are granted at install, so it returns true; otherwise either
        // fine or coarse permission suffices.
        return Build.VERSION.SDK_INT >= 23 ? hasAnyPermission(AppContext.getContext(), locationPermissions) : true;
    }

    private static boolean hasAnyPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission) == 0) {
                return true;
            }
        }
        return false;
    }
}
