/*
 * Base class for the MoPub native loader, and home of the error path shared by both MoPub loaders.
 * reportLoadError maps either a MoPubErrorCode (banner) or a NativeErrorCode (native) to an
 * integer AdException code. When the result is 1001 it marks the item as no-fill, so later
 * isSupport and doStartLoad calls reject it. It then logs the time since "st" and notifies the
 * loader.
 */
package com.jaltaro.mediation.loader;

import com.mopub.mobileads.MoPubError;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.nativeads.NativeErrorCode;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.BaseAdLoader;

import funu.AppLogger;
import funu.UnifiedNetworkAd;

/**
 * Sets sdkName to "mopub" for subclasses; the native loader extends it, while the banner loader
 * calls only its static method.
 */
public abstract class MopubBaseAdLoader extends UnifiedNetworkAd {
    MopubBaseAdLoader(AdContext context) {
        super(context);
        sdkName = "mopub";
    }

    /**
     * Static and typed on BaseAdLoader so that MopubBannerAdLoader, which does not extend this
     * class, can use it.
     */
    static void reportLoadError(BaseAdLoader loader, AdItem adItem, MoPubError err) {
        // With a null loader or item, nothing is logged or reported.
        if (loader == null || adItem == null) {
            return;
        }
        AppLogger.log("AD.Loader.MoPub", "onMoPubAdLoadFailure: [%s] " + err, adItem.adId);
        // Stays 1 for a null err or for any MoPubError that is neither enum type.
        int errorCode = 1;
        if (err instanceof MoPubErrorCode) {
            errorCode = parseMoPubErrorCode((MoPubErrorCode) err);
        } else if (err instanceof NativeErrorCode) {
            errorCode = parseNativeErrorCode((NativeErrorCode) err);
        }
        // For example, NETWORK_NO_FILL maps to 1001 here, so the item is marked and later loads
        // for it fail fast.
        if (errorCode == 1001) {
            loader.setHasNoFillError(adItem);
        }
        AdException error;
        // A null err yields a code-only exception; otherwise the error's string becomes the
        // message.
        if (err == null) {
            error = new AdException(errorCode);
        } else {
            error = new AdException(errorCode, err.toString());
        }
        long duration = System.currentTimeMillis() - adItem.getLongExtra("st", 0L);
        AppLogger.log("AD.Loader.MoPub", "onError() " + adItem.adId + " error: " + error.getMessage() + ", duration: " + duration);
        loader.notifyAdError(adItem, error);
    }

    /**
     * Several native errors share one code; any constant not listed, and UNSPECIFIED, map to 1.
     */
    private static int parseNativeErrorCode(NativeErrorCode errorCode) {
        AppLogger.log("AD.Loader.MoPub", "parseErrorCode: [%s] " + errorCode);
        // Needed because a switch on a null enum throws NullPointerException.
        if (errorCode == null) {
            return 1;
        }
        switch (errorCode) {
            case EMPTY_AD_RESPONSE:
            case NETWORK_NO_FILL:
                return 1001;
            case INVALID_RESPONSE:
                return 2000;
            case UNEXPECTED_RESPONSE_CODE:
            case SERVER_ERROR_RESPONSE_CODE:
            case NETWORK_INVALID_STATE:
                return 2001;
            case INVALID_REQUEST_URL:
                return 1003;
            case CONNECTION_ERROR:
                return 1000;
            case TOO_MANY_REQUESTS:
                return 1002;
            case IMAGE_DOWNLOAD_FAILURE:
                return 1008;
            case NETWORK_INVALID_REQUEST:
                return 8001;
            case NATIVE_RENDERER_CONFIGURATION_ERROR:
            case NATIVE_ADAPTER_CONFIGURATION_ERROR:
            case NATIVE_ADAPTER_NOT_FOUND:
                return 8002;
            case NETWORK_TIMEOUT:
                return 8003;
            case UNSPECIFIED:
            default:
                return 1;
        }
    }

    /**
     * Banner and full-screen errors map onto the same code set as native errors; for example,
     * CANCELLED gives 9000 and GDPR_DOES_NOT_APPLY gives 8002.
     */
    private static int parseMoPubErrorCode(MoPubErrorCode errorCode) {
        AppLogger.log("AD.Loader.MoPub", "parseErrorCode: [%s] " + errorCode);
        if (errorCode == null) {
            return 1;
        }
        switch (errorCode) {
            case NO_FILL:
            case NETWORK_NO_FILL:
                return 1001;
            case SERVER_ERROR:
            case WARMUP:
                return 2000;
            case MRAID_LOAD_ERROR:
            case HTML_LOAD_ERROR:
            case INLINE_LOAD_ERROR:
            case FULLSCREEN_LOAD_ERROR:
            case VIDEO_CACHE_ERROR:
            case VIDEO_DOWNLOAD_ERROR:
            case VIDEO_NOT_AVAILABLE:
                return 1008;
            case NETWORK_INVALID_STATE:
            case NO_CONNECTION:
                return 1000;
            case INTERNAL_ERROR:
            case REWARDED_CURRENCIES_PARSING_ERROR:
                return 2001;
            case TOO_MANY_REQUESTS:
                return 1002;
            case MISSING_AD_UNIT_ID:
            case REWARD_NOT_SELECTED:
                return 8001;
            case ADAPTER_NOT_FOUND:
            case ADAPTER_CONFIGURATION_ERROR:
            case RENDER_PROCESS_GONE_WITH_CRASH:
            case RENDER_PROCESS_GONE_UNSPECIFIED:
            case GDPR_DOES_NOT_APPLY:
                return 8002;
            case NETWORK_TIMEOUT:
                return 8003;
            case CANCELLED:
                return 9000;
            case UNSPECIFIED:
            default:
                return 1;
        }
    }
}
