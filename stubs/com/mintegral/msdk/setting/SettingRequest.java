/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): the request of the unit
 * settings to the SDK's servers, which the stand-in doesn't send.
 */
package com.mintegral.msdk.setting;

import android.content.Context;

public class SettingRequest {
    public void request(Context context, String appId, String appKey, String unitId) {
    }
}
