/*
 * Saves the form. For each of the activity's twenty fields it trims the text and, if anything is
 * left, writes it under that field's AdSettings key, then shows a toast. The writes do not depend
 * on one another, so their order differs from the load order in AdSalesActivity without effect.
 */
package com.talnero.ads.sales;

import android.text.TextUtils;
import android.view.View;

import com.talnero.core.utils.ui.SafeToast;

import funu.AdSettings;

class SubmitButtonClickListener implements View.OnClickListener {

    private final AdSalesActivity activity;

    SubmitButtonClickListener(AdSalesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads the activity's package-visible fields directly, so initView must already have
        // bound them; the key numbers here must stay equal to those in the matching init methods.
        String mb1Value = activity.mEtMB1.getText().toString().trim();
        // Empty or all-blank text is skipped, not written, so clearing a field leaves its stored
        // value in place; only reset removes values. Example: "  275, 277 " is stored as "275,
        // 277", while "   " trims to "" and writes nothing.
        if (!TextUtils.isEmpty(mb1Value)) {
            AdSettings.setValue(String.valueOf(391), mb1Value);
        }

        String mp1Value = activity.mEtMP1.getText().toString().trim();
        if (!TextUtils.isEmpty(mp1Value)) {
            AdSettings.setValue(String.valueOf(404), mp1Value);
        }

        String staggerMb1Value = activity.mEtStaggerMB1.getText().toString().trim();
        if (!TextUtils.isEmpty(staggerMb1Value)) {
            AdSettings.setValue(String.valueOf(541), staggerMb1Value);
        }

        String staggerMp1Value = activity.mEtStaggerMP1.getText().toString().trim();
        if (!TextUtils.isEmpty(staggerMp1Value)) {
            AdSettings.setValue(String.valueOf(542), staggerMp1Value);
        }

        String mpp1Value = activity.mEtMPP1.getText().toString().trim();
        if (!TextUtils.isEmpty(mpp1Value)) {
            AdSettings.setValue(String.valueOf(408), mpp1Value);
        }

        String mfp1Value = activity.mEtMFP1.getText().toString().trim();
        if (!TextUtils.isEmpty(mfp1Value)) {
            AdSettings.setValue(String.valueOf(272), mfp1Value);
        }

        String csb1Value = activity.mEtCSB1.getText().toString().trim();
        if (!TextUtils.isEmpty(csb1Value)) {
            AdSettings.setValue(String.valueOf(360), csb1Value);
        }

        String tpb1Value = activity.mEtTPB1.getText().toString().trim();
        if (!TextUtils.isEmpty(tpb1Value)) {
            AdSettings.setValue(String.valueOf(413), tpb1Value);
        }

        String tpp1Value = activity.mEtTPP1.getText().toString().trim();
        if (!TextUtils.isEmpty(tpp1Value)) {
            AdSettings.setValue(String.valueOf(414), tpp1Value);
        }

        String tdsp1Value = activity.mEtTDSP1.getText().toString().trim();
        if (!TextUtils.isEmpty(tdsp1Value)) {
            // The same value goes to two keys, 411 and 412, yet the form loads from 411 only.
            AdSettings.setValue(String.valueOf(411), tdsp1Value);
            AdSettings.setValue(String.valueOf(412), tdsp1Value);
        }

        String mob1Value = activity.mETMOB1.getText().toString().trim();
        if (!TextUtils.isEmpty(mob1Value)) {
            AdSettings.setValue(String.valueOf(403), mob1Value);
        }

        String ptr1Value = activity.mETPTR1.getText().toString().trim();
        if (!TextUtils.isEmpty(ptr1Value)) {
            AdSettings.setValue(String.valueOf(415), ptr1Value);
        }

        String str1Value = activity.mETSTR1.getText().toString().trim();
        if (!TextUtils.isEmpty(str1Value)) {
            AdSettings.setValue(String.valueOf(468), str1Value);
        }

        String mnb1Value = activity.mETMNB1.getText().toString().trim();
        if (!TextUtils.isEmpty(mnb1Value)) {
            AdSettings.setValue(String.valueOf(439), mnb1Value);
        }

        String gp1Value = activity.mETGP1.getText().toString().trim();
        if (!TextUtils.isEmpty(gp1Value)) {
            AdSettings.setValue(String.valueOf(390), gp1Value);
        }

        String sappValue = activity.mETSAPP.getText().toString().trim();
        if (!TextUtils.isEmpty(sappValue)) {
            AdSettings.setValue(String.valueOf(353), sappValue);
        }

        String mab1Value = activity.mETMAB1.getText().toString().trim();
        if (!TextUtils.isEmpty(mab1Value)) {
            AdSettings.setValue(String.valueOf(399), mab1Value);
        }

        String lr1Value = activity.mETLR1.getText().toString().trim();
        if (!TextUtils.isEmpty(lr1Value)) {
            AdSettings.setValue(String.valueOf(453), lr1Value);
        }

        String srcValue = activity.mETSRC.getText().toString().trim();
        if (!TextUtils.isEmpty(srcValue)) {
            AdSettings.setValue(String.valueOf(477), srcValue);
        }

        String immp1Value = activity.mETIMMP1.getText().toString().trim();
        if (!TextUtils.isEmpty(immp1Value)) {
            AdSettings.setValue(String.valueOf(546), immp1Value);
        }

        // The toast shows even when every field was empty and nothing was written.
        SafeToast.showToast("submit success", 1000);
    }
}
