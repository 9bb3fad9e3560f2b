/*
 * Click listener that does nothing; attaching it still makes its view clickable, so taps stop at
 * that view.
 */
package com.talnero.ads.reserve.dialog;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ReserveCommonDialog dialog;

    EmptyClickListener(ReserveCommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

    }
}
