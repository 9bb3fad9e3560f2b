package com.talnero.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;

import com.talnero.ads.base.AdException;
import com.talnero.ads.layer.AdInfo;
import com.talnero.core.Logger;

import funu.AdShowHelper;
import funu.AdShowListener;

public class AdEmptyActivity extends ComponentActivity {
    private static AdInfo adInfo;
    static AdShowListener adShowListener;
    private static int adType;
    private static boolean isShowing = false;
    boolean isWaitingToShow;

    private void showAd() {
        isShowing = true;
        AdShowHelper.show(adInfo, new PlaceHoldShowCallback(this), adType);
    }

    public static void startPlaceHoldActivity(Context context, String portal, AdInfo adInfo, AdShowListener adShowListener, int adType) {
        Logger.debug("AdEmptyActivity", "#startPlaceHoldActivity adInfo = " + adInfo + ", isShowing = " + isShowing);
        if (isShowing) {
            Logger.error("AdEmptyActivity", "#isShowing " + AdEmptyActivity.adInfo + ", want to show" + adInfo);
            if (adShowListener != null) {
                adShowListener.onShowError(portal, new AdException(9202));
                return;
            }
            return;
        }
        AdEmptyActivity.adInfo = adInfo;
        AdEmptyActivity.adShowListener = adShowListener;
        AdEmptyActivity.adType = adType;
        Intent intent = new Intent(context, AdEmptyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error("AdEmptyActivity", "#startPlaceHoldActivity e = " + e);
            if (adShowListener != null) {
                adShowListener.onShowError(portal, new AdException(9201));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("AdEmptyActivity", "onCreate");
        Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams manager = window.getAttributes();
        manager.x = 0;
        manager.y = 0;
        manager.height = 1;
        manager.width = 1;
        window.setAttributes(manager);
        this.isWaitingToShow = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isShowing = false;
        adInfo = null;
        adShowListener = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.isWaitingToShow = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.isWaitingToShow) {
            this.isWaitingToShow = false;
            showAd();
            return;
        }
        finish();
    }
}
