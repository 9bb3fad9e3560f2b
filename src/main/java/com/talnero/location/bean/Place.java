package com.talnero.location.bean;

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
}
