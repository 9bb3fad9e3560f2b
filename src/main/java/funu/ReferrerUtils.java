package funu;

import android.net.Uri;

/**
 * The referrer that an ad's app download and its tracking URLs carry: the app and the placement
 * it was advertised in.
 */
public class ReferrerUtils {

    public static String buildReferrer(String packageName, String placement) {
        return new Uri.Builder().appendQueryParameter("pkg", packageName)
                .appendQueryParameter("placement", placement).build().getEncodedQuery();
    }
}
