package funu;

import com.talnero.location.LocationHelper;

/**
 * The app's default location: what the app reports until the device gives a location.
 */
public class LocationStore {
    public static void setLocation(double latitude, double longitude) {
        LocationHelper.getInstance().setDefaultLocation(latitude, longitude);
    }
}
