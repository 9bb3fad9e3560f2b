package com.talnero.ads.sales;

import android.text.TextUtils;
import android.view.View;

import com.talnero.core.utils.ui.SafeToast;

import funu.AdSettings;

/**
 * Saves every non-blank field to its setting key. The key for each field matches the key used to
 * load it in AdSalesActivity.
 */
class SubmitButtonClickListener implements View.OnClickListener {

    private final AdSalesActivity activity;

    SubmitButtonClickListener(AdSalesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String str = activity.mEtMB1.getText().toString().trim();
        if (!TextUtils.isEmpty(str)) {
            AdSettings.setValue(String.valueOf(391), str);
        }

        String str1 = activity.mEtMP1.getText().toString().trim();
        if (!TextUtils.isEmpty(str1)) {
            AdSettings.setValue(String.valueOf(404), str1);
        }

        String str2 = activity.mEtStaggerMB1.getText().toString().trim();
        if (!TextUtils.isEmpty(str2)) {
            AdSettings.setValue(String.valueOf(541), str2);
        }

        String str3 = activity.mEtStaggerMP1.getText().toString().trim();
        if (!TextUtils.isEmpty(str3)) {
            AdSettings.setValue(String.valueOf(542), str3);
        }

        String str4 = activity.mEtMPP1.getText().toString().trim();
        if (!TextUtils.isEmpty(str4)) {
            AdSettings.setValue(String.valueOf(408), str4);
        }

        String str5 = activity.mEtMFP1.getText().toString().trim();
        if (!TextUtils.isEmpty(str5)) {
            AdSettings.setValue(String.valueOf(272), str5);
        }

        String str6 = activity.mEtCSB1.getText().toString().trim();
        if (!TextUtils.isEmpty(str6)) {
            AdSettings.setValue(String.valueOf(360), str6);
        }

        String str7 = activity.mEtTPB1.getText().toString().trim();
        if (!TextUtils.isEmpty(str7)) {
            AdSettings.setValue(String.valueOf(413), str7);
        }

        String str8 = activity.mEtTPP1.getText().toString().trim();
        if (!TextUtils.isEmpty(str8)) {
            AdSettings.setValue(String.valueOf(414), str8);
        }

        String str9 = activity.mEtTDSP1.getText().toString().trim();
        // One field feeds two keys, 411 and 412, with the same value.
        if (!TextUtils.isEmpty(str9)) {
            AdSettings.setValue(String.valueOf(411), str9);
            AdSettings.setValue(String.valueOf(412), str9);
        }

        String str10 = activity.mETMOB1.getText().toString().trim();
        if (!TextUtils.isEmpty(str10)) {
            AdSettings.setValue(String.valueOf(403), str10);
        }

        String str11 = activity.mETPTR1.getText().toString().trim();
        if (!TextUtils.isEmpty(str11)) {
            AdSettings.setValue(String.valueOf(415), str11);
        }

        String str12 = activity.mETSTR1.getText().toString().trim();
        if (!TextUtils.isEmpty(str12)) {
            AdSettings.setValue(String.valueOf(468), str12);
        }

        String str13 = activity.mETMNB1.getText().toString().trim();
        if (!TextUtils.isEmpty(str13)) {
            AdSettings.setValue(String.valueOf(439), str13);
        }

        String str14 = activity.mETGP1.getText().toString().trim();
        if (!TextUtils.isEmpty(str14)) {
            AdSettings.setValue(String.valueOf(390), str14);
        }

        String str15 = activity.mETSAPP.getText().toString().trim();
        if (!TextUtils.isEmpty(str15)) {
            AdSettings.setValue(String.valueOf(353), str15);
        }

        String str16 = activity.mETMAB1.getText().toString().trim();
        if (!TextUtils.isEmpty(str16)) {
            AdSettings.setValue(String.valueOf(399), str16);
        }

        String str17 = activity.mETLR1.getText().toString().trim();
        if (!TextUtils.isEmpty(str17)) {
            AdSettings.setValue(String.valueOf(453), str17);
        }

        String str18 = activity.mETSRC.getText().toString().trim();
        if (!TextUtils.isEmpty(str18)) {
            AdSettings.setValue(String.valueOf(477), str18);
        }

        String str19 = activity.mETIMMP1.getText().toString().trim();
        if (!TextUtils.isEmpty(str19)) {
            AdSettings.setValue(String.valueOf(546), str19);
        }

        // This toast shows even when every field was blank and nothing was written.
        SafeToast.showToast("submit success", 1000);
    }
}
