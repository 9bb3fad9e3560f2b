package com.renvelix.main.pc.navigation.holder;

import android.view.View;

import com.talnero.core.utils.ui.ClickUtils;

class UploadClickListener implements View.OnClickListener {
    final NavigationUploadHolder holder;

    UploadClickListener(NavigationUploadHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        if (this.holder.getOnHolderItemClickListener() != null) {
            this.holder.getOnHolderItemClickListener().onHolderChildViewEvent(this.holder, 1);
        }
    }
}
