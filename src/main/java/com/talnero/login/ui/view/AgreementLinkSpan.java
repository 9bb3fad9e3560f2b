/*
 * A clickable span tied to a CombinedLoginChooseView. A tap builds a navigation request for the
 * user agreement URL, adds the same URL as the "INTENT_TAG_URL" extra, and launches it from the
 * view's context. The span is drawn underlined in color h3.
 */
package com.talnero.login.ui.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import funu.AgreementUrls;
import funu.NavigationManager;
import funu.NavigationRequest;

import video.watchit.R;

class AgreementLinkSpan extends ClickableSpan {
    final CombinedLoginChooseView chooseView;

    AgreementLinkSpan(CombinedLoginChooseView chooseView) {
        this.chooseView = chooseView;
    }

    @Override
    public void onClick(View widget) {
        NavigationRequest request = NavigationManager.getInstance()
                .build(AgreementUrls.getUserAgreementUrl());
        request.putString("INTENT_TAG_URL", AgreementUrls.getUserAgreementUrl());
        request.launch(chooseView.getContext());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setColor(chooseView.getContext().getResources().getColor(R.color.h3));
    }
}
