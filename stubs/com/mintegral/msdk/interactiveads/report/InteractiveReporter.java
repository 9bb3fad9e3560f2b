/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): the SDK's reports to its
 * own servers, which the stand-in only logs.
 */
package com.mintegral.msdk.interactiveads.report;

import android.content.Context;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.LogUtil;

public class InteractiveReporter {
    private static final String TAG = "InteractiveReporter";

    public static void reportInit(Context context, String unitId) {
        LogUtil.d(TAG, "init " + unitId);
    }

    public static void reportLoadFail(Context context, String msg, String unitId, CampaignEx campaign) {
        LogUtil.d(TAG, "load fail " + unitId + ": " + msg);
    }

    public static void reportEvent(Context context, CampaignEx campaign, int type, int event, String unitId) {
        LogUtil.d(TAG, "event " + type + "/" + event + " " + unitId);
    }
}
