/*
 * Sets up the ad SDK once per process and tells whether an identifier belongs to it. The init
 * overloads narrow an Application to its application context and read the app key from AdsInnerApi
 * when none is given. They store a non-empty key, then run AdsHonorSdk.init only for the caller
 * that flips the shared AdsInnerApi.initialized flag.
 */
package funu;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.innerapi.AdsInnerApi;
import com.talnero.ads.utils.AppUtils;

public class AdsInitializer2 {

    private static final String[] PREFIXES = new String[]{HonorAdLoader.adPrefix, HonorInterstitialLoader.adPrefix, "adshonor"};

    public static void init(Application application) {
        if (application != null) {
            init(application.getApplicationContext());
        }
    }

    public static void init(Context context) {
        init(context, AdsInnerApi.getAppKey(context, "AdsHonor"));
    }

    public static void init(Context context, String appKey) {
        if (!TextUtils.isEmpty(appKey)) {
            AdsHonorSdk.setAppKey(appKey);
        }
        // compareAndSet lets the SDK init run at most once, even with concurrent callers, while a
        // non-empty key is set before it on each call.
        if (AdsInnerApi.initialized.compareAndSet(false, true)) {
            AdsHonorSdk.init();
        }
    }

    public static boolean matchesPrefix(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Outside strict mode, any string that contains the marker matches; in strict mode it must
        // start with one of PREFIXES, so a name with the marker only in the middle matches only
        // outside strict mode.
        if (!AppUtils.isStrictMode()) {
            return str.contains("adshonor");
        }
        String[] strArr = PREFIXES;
        for (String prefix : strArr) {
            if (str.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
