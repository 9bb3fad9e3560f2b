package com.talnero.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Pair;

import com.talnero.core.lang.AppContext;
import com.talnero.location.bean.Place;

import java.util.List;
import java.util.Locale;

import funu.MockLocation;

/**
 * The device's last known location, taken from the system's location providers when asked to
 * fetch it (or the mock location that the product settings set), and the place that the geocoder
 * names for it. Without the location permission or a provider, there is none.
 */
public class LocationHelper {
    private static final LocationHelper sInstance = new LocationHelper();
    private volatile Location location;
    private volatile Place place;

    public static LocationHelper getInstance() {
        return sInstance;
    }

    /**
     * Takes the newest last known location of the providers, if it is at most maxAgeMillis old
     * (any age when null), and names its place. Returns whether it took one.
     */
    public boolean fetchLocation(Long maxAgeMillis) {
        Context context = AppContext.getContext();
        Location newest = mockLocation();
        if (newest == null) {
            android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return false;
            }
            for (String provider : manager.getProviders(true)) {
                try {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                        newest = last;
                    }
                } catch (SecurityException e) {
                    return false;
                }
            }
        }
        if (newest == null || maxAgeMillis != null && System.currentTimeMillis() - newest.getTime() > maxAgeMillis) {
            return false;
        }
        location = newest;
        place = geocode(context, newest);
        LocationManager.getInstance().onPlace(place);
        return true;
    }

    /** The mock location that the product settings set, as a fix of now; null when none is set. */
    private static Location mockLocation() {
        Pair<Double, Double> mock = MockLocation.get();
        if (mock == null) {
            return null;
        }
        Location fix = new Location("mock");
        fix.setLatitude(mock.first);
        fix.setLongitude(mock.second);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    private static Place geocode(Context context, Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address a = addresses.get(0);
            return new Place(a.getCountryCode(), a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getAddressLine(0));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The location to report until the device gives one.
     */
    public void setDefaultLocation(double latitude, double longitude) {
        if (location == null) {
            Location fallback = new Location("default");
            fallback.setLatitude(latitude);
            fallback.setLongitude(longitude);
            location = fallback;
        }
    }

    /**
     * Latitude and longitude as text, or null.
     */
    public Pair<String, String> getLocation() {
        Location last = location;
        return last == null ? null : new Pair<>(String.valueOf(last.getLatitude()), String.valueOf(last.getLongitude()));
    }

    public Pair<Double, Double> getLastLocation() {
        Location last = location;
        return last == null ? null : new Pair<>(last.getLatitude(), last.getLongitude());
    }

    public Pair<String, String> getLatLng() {
        return getLocation();
    }

    public Pair<String, String> getLastLatLng() {
        return getLocation();
    }

    public Place getPlace() {
        return place;
    }

    public String getCityName() {
        Place current = place;
        return current == null || current.getCity() == null ? "" : current.getCity();
    }
}
