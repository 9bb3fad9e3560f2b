package com.talnero.location.bean;

import android.text.TextUtils;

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

    /** Whether both name the same country, province, city and district. */
    public boolean isSameAs(Place other) {
        return other != null && TextUtils.equals(country, other.country) && TextUtils.equals(province, other.province)
                && TextUtils.equals(city, other.city) && TextUtils.equals(district, other.district);
    }

    public String toJsonString() {
        try {
            return new JSONObject().put("country", country).put("province", province).put("city", city)
                    .put("district", district).put("address", address).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** Reads a place back from toJsonString's text; null for text that isn't one. */
    public static class Parser {
        public Place parse(String json) {
            try {
                JSONObject o = new JSONObject(json);
                return new Place(o.optString("country", null), o.optString("province", null), o.optString("city", null),
                        o.optString("district", null), o.optString("address", null));
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
