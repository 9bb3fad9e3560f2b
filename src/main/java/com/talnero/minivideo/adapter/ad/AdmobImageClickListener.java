/*
 * Click listener for a template ad's image that forwards each click to the ad as a click on its
 * "Image" asset; the stored holder is not read in onClick.
 */
package com.talnero.minivideo.adapter.ad;

import android.view.View;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

class AdmobImageClickListener implements View.OnClickListener {

    final DetailAdmobViewHolder holder;
    final NativeCustomTemplateAd templateAd;

    AdmobImageClickListener(DetailAdmobViewHolder holder, NativeCustomTemplateAd templateAd) {
        this.holder = holder;
        this.templateAd = templateAd;
    }

    @Override
    public void onClick(View v) {
        templateAd.performClick("Image");
    }
}
