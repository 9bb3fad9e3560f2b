package com.talnero.ads.inject;

import funu.Md5Utils;

/**
 * Download keys: an ad download is known by the key made of its URL.
 */
public class a {

    /** The download key of a URL: the MD5 of the URL in hex; "" for a null or empty URL. */
    public static String a(String url) {
        return Md5Utils.md5(url);
    }
}
