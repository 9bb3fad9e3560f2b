package com.talnero.ads.adcs.entity;

/**
 * The page events of the app's home page, whose showing starts an upload of its own.
 */
public class HomepageEvents {

    public static boolean isHomepage(String name) {
        return name != null && (name.equals("/home") || name.startsWith("/MainActivity") || name.startsWith("/home/activity/main"));
    }
}
