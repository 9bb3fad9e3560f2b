/*
 * Holds two integers, acc and asr, parsed from the query parameters of a URL string.
 */
package funu;

import android.net.Uri;

public class AccAsrPair {
    public int acc;
    public int asr;
    public AccAsrPair(int acc, int asr) {
        this.acc = acc;
        this.asr = asr;
    }

    /**
     * Returns null if either parameter is missing or not a number; for example "?acc=3" alone
     * fails on asr.
     */
    public static AccAsrPair parse(String url) {
        try {
            Uri uri = Uri.parse(url);
            int acc = Integer.valueOf(uri.getQueryParameter("acc"));
            int asr = Integer.valueOf(uri.getQueryParameter("asr"));
            return new AccAsrPair(acc, asr);
        } catch (Exception e) {
            return null;
        }
    }
}
