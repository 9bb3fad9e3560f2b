/*
 * One span shared by both link lines of VerifyCodeCheckCustomDialog. On a tap it reports the
 * matching listener event when a listener is set, then always dismisses the dialog. It is drawn
 * underlined in color n4.
 */
package com.talnero.login.ui.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import video.watchit.R;

class CheckLinkSpan extends ClickableSpan {
    final VerifyCodeCheckCustomDialog dialog;

    CheckLinkSpan(VerifyCodeCheckCustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The view passed in is the TextView that hosts the span, so its id tells which of the two
        // lines was tapped; any other id only dismisses.
        if (v.getId() == R.id.ayd) {
            if(dialog.mListener != null) {
                dialog.mListener.onFirstLinkClick();
            }
        } else if (v.getId() == R.id.az2) {
            if(dialog.mListener != null) {
                dialog.mListener.onSecondLinkClick();
            }
        }

        this.dialog.dismiss();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(this.dialog.getResources().getColor(R.color.n4));
        ds.setUnderlineText(true);
    }
}
