package com.talnero.location;

import android.app.Activity;
import android.util.Pair;

import com.talnero.location.bean.Place;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the place listeners when a fetched location gets a place.
 */
public class LocationManager {

    public interface PlaceListener {
        void onPlace(Place place);
    }

    private static final LocationManager sInstance = new LocationManager();
    private final List<PlaceListener> listeners = new CopyOnWriteArrayList<>();

    public static LocationManager getInstance() {
        return sInstance;
    }

    public void addPlaceListener(PlaceListener listener) {
        listeners.add(listener);
    }

    void onPlace(Place place) {
        if (place == null) {
            return;
        }
        for (PlaceListener listener : listeners) {
            listener.onPlace(place);
        }
    }

    /**
     * Latitude and longitude as text, or null.
     */
    public Pair<String, String> getLastLocation() {
        return LocationHelper.getInstance().getLocation();
    }

    /** Fetches the location again; returns whether one was had. */
    public boolean updateLocation(Activity activity) {
        return LocationHelper.getInstance().fetchLocation(null);
    }
}
