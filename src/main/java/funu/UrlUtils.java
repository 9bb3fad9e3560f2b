/*
 * Static URL helpers: one strips the query string, and one tests whether a URL starts with either
 * of two activity-page prefixes.
 */
package funu;

import android.text.TextUtils;
import android.util.Pair;

import com.talnero.core.utils.StringPairUtils;

import java.util.Arrays;
import java.util.List;

public class UrlUtils {
    public static String stripQuery(String url) {
        if (!TextUtils.isEmpty(url)) {
            int position = url.indexOf("?");
            // Requiring position > 0 leaves a URL starting with '?' whole, so "?a=1" stays as it
            // is while "a/b?x" becomes "a/b"; null or empty input is returned as is.
            if (position > 0) {
                url = url.substring(0, position);
            }
        }
        return url;
    }

    public static boolean isActivityUrl(String url) {
        // Both prefixes are resolved through StringPairUtils on every call, and only each pair's
        // first element is used.
        Pair covidPair = StringPairUtils.resolveUrl("http://active.appvendor.example/2020/covid/", false);
        Pair taskPair = StringPairUtils.resolveUrl("http://active.appvendor.example/2020/task/", false);
        List urlPrefixList = Arrays.asList((String) covidPair.first, (String) taskPair.first);

        if (!TextUtils.isEmpty(url)) {
            for (Object prefix : urlPrefixList) {
                // An empty prefix is skipped, since startsWith would otherwise match every URL.
                if (!TextUtils.isEmpty((String) prefix)
                        && url.startsWith((String) prefix)) {
                    return true;
                }
            }
        }
        return false;
    }
}
