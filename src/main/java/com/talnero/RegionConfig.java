package com.talnero;

/**
 * The ad region of a country: what the ad preload asks for.
 */
public class RegionConfig {
    private final String countryCode;

    private RegionConfig(String countryCode) {
        this.countryCode = countryCode;
    }

    public static RegionConfig forCountry(String countryCode) {
        return new RegionConfig(countryCode);
    }

    public String getCountryCode() {
        return countryCode;
    }
}
