package com.talnero.ads.utils;

/**
 * The ad session's device values.
 */
public class SessionUtils {

    /**
     * Gives the session the device's language and country.
     */
    public interface InfoProvider {
        String getLanguage();

        String getCountry();
    }
}
