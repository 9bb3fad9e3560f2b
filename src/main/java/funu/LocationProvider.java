/*
 * Answers ActionRouter's location queries through the LocationHelper singleton; the city name and
 * the location pair pass through unchanged.
 */
package funu;

import android.util.Pair;

import com.talnero.ads.location.bean.Place;
import com.talnero.location.LocationHelper;

public class LocationProvider implements ActionRouter.LocationSource {

    @Override
    public String getCityName() {
        return LocationHelper.getInstance().getCityName();
    }

    @Override
    public Place getPlace() {

        // Copies the helper's Place field by field into the ads Place type, and returns null when
        // the helper has no place.
        com.talnero.location.bean.Place place = LocationHelper.getInstance().getPlace();
        Place resultPlace =
                 null;
        if (place != null) {
            Place.Builder builder = new Place.Builder();
            builder.setCountry(place.getCountry());
            builder.setProvince(place.getProvince());
            builder.setCity(place.getCity());
            builder.setDistrict(place.getDistrict());
            builder.setAddress(place.getAddress());
            resultPlace = builder.build();
        }
        return resultPlace;

    }

    @Override
    public Pair<String, String> getLocation() {
        return LocationHelper.getInstance().getLocation();
    }
}
