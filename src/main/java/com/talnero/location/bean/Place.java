package com.talnero.location.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where the device is, by name.
 */
public class Place {
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String address;

    public Place(String country, String province, String city, String district, String address) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    /** Reads a place kept as JSON, its names under the getters' keys; none when the text isn't one. */
    public static class Parser {
        public Place parse(String json) {
            try {
                JSONObject object = new JSONObject(json);
                return new Place(object.optString("country", null), object.optString("province", null),
                        object.optString("city", null), object.optString("district", null), object.optString("address", null));
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
