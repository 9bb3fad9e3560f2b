/*
 * Closes the CommonSettingDialog that owns the title row whose action icon was clicked, reaching
 * the dialog through the holder.
 */
package com.lenovo.anyshare.dialog;

import android.view.View;

class TitleActionClickListener implements View.OnClickListener {

    final CommonSettingDialog.TitleHolder holder;

    TitleActionClickListener(CommonSettingDialog.TitleHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        holder.getOwnerDialog().dismiss();
    }
}
