package com.talnero.ads;

import android.content.Context;
import android.text.TextUtils;

import com.jaltaro.mediation.helper.MIntegralHelper;
import com.talnero.ads.innerapi.AdsInnerApi;
import com.talnero.ads.innerapi.AdSourceInitializeEnum;
import com.talnero.ads.innerapi.InitState;
import com.talnero.ads.utils.FlavorUtils;

import funu.AdSettings;
import funu.AppLogger;
import funu.BaseAdSdkHelper;
import funu.ManifestMetaData;

/**
 * Initializes the Mintegral SDK at most once and maps ad source names to app keys.
 */
public class AdSourceHelper extends BaseAdSdkHelper {
    @Override
    public void initialize(Context context, boolean inited) {
        super.initialize(context, inited);
        if (AdSourceInitializeEnum.MINTEGRAL.isSupport && AdSettings.isMintegralEnabled()) {
            // compareAndSet ensures only the first caller initializes Mintegral, even across
            // threads.
            if (InitState.mintegralInitialized.compareAndSet(false, true)) {
                MIntegralHelper.initialize(AdsInnerApi.appContext);
            }
        }
    }

    @Override
    public String getAdSourceAppKey(Context context, String adSource) {
        if (TextUtils.isEmpty(adSource)) {
            AppLogger.debug("AD.FunuAdSdkManagerHelper", "#getAdSourceAppKey sourceKey = " + adSource + " return empty ");
            return "";
        }
        // 65535 is a "no match" marker; hash codes are checked first and equals confirms, so a
        // colliding string is not matched.
        char sourceIndex = 65535;
        int hashCode = adSource.hashCode();
        if (hashCode != -1164953351) {
            if (hashCode != -763128390) {
                if (hashCode == 63085501 && adSource.equals("AdMob")) {
                    sourceIndex = 0;
                }
            } else if (adSource.equals("AdsHonor")) {
                sourceIndex = 1;
            }
        } else if (adSource.equals("Mintegral")) {
            sourceIndex = 2;
        }
        if (sourceIndex == 0) {
            String appId = ManifestMetaData.getAdMobAppId(context);
            AppLogger.debug("AD.FunuAdSdkManagerHelper", "#getAdSourceAppKey  sourceKey = " + adSource + "; From metadata = " + appId);
            // Trims whitespace from the manifest value; a null app id would throw here.
            return appId.trim();
        } else if (sourceIndex == 1) {
            // AdsHonor and Mintegral keys depend on the app variant; neither variant returns an
            // empty key.
            if (!FlavorUtils.isAltFlavor()) {
                return "ADSHONOR_APP_KEY_PRIMARY";
            }
            return FlavorUtils.isAltFlavor() ? "ADSHONOR_APP_KEY_SECONDARY" : "";
        } else if (sourceIndex != 2) {
            AppLogger.debug("AD.FunuAdSdkManagerHelper", "#getAdSourceAppKey sourceKey = " + adSource + " return empty ");
            return "";
        } else {
            if (!FlavorUtils.isAltFlavor()) {
                return "MINTEGRAL_APP_KEY_PRIMARY";
            }
            return FlavorUtils.isAltFlavor() ? "MINTEGRAL_APP_KEY_SECONDARY" : "";
        }
    }
}
