package funu;

import android.util.Pair;

/**
 * A location set by hand on the product settings page, kept in the settings until cleared; the
 * location layer reports it in place of the device's.
 */
public class MockLocation {
    private static final String KEY_LAT = "mock_gps_lat";
    private static final String KEY_LNG = "mock_gps_lng";

    public static void set(double latitude, double longitude) {
        Prefs.putString(KEY_LAT, String.valueOf(latitude));
        Prefs.putString(KEY_LNG, String.valueOf(longitude));
    }

    public static void clear() {
        Prefs.remove2(KEY_LAT);
        Prefs.remove2(KEY_LNG);
    }

    /**
     * Latitude and longitude, or null when none is set.
     */
    public static Pair<Double, Double> get() {
        String lat = Prefs.getString(KEY_LAT);
        String lng = Prefs.getString(KEY_LNG);
        if (lat.isEmpty() || lng.isEmpty()) {
            return null;
        }
        return new Pair<>(Double.parseDouble(lat), Double.parseDouble(lng));
    }
}
