/*
 * Stand-in for the ad networks' SDK state, which this build does not have: ad services are not
 * rebuilt. The SDK is never ready, so the splash does not wait for an ad. The ads part replaces it.
 */
package com.talnero.ads;

public class AdSdkState {

    public static boolean isReady() {
        return false;
    }
}
