package com.talnero.ads.sharemob.action;

import android.text.TextUtils;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.internal.AdProductData;
import com.talnero.core.utils.PackageUtils;

/**
 * Whether an ad's action may run without a tap.
 */
public class ActionChecker {
    /** An app ad may download its app by itself when the app is not installed and has an APK to fetch. */
    public static boolean canAutoDownload(ShareMobAd ad) {
        AdProductData product = ad.getAdshonorData().getProductData();
        return product != null && !TextUtils.isEmpty(product.getDownloadUrl())
                && !PackageUtils.isInstalled(ad.getContext(), product.getPackageName());
    }
}
