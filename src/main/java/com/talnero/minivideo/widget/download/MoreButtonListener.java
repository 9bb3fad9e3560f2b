package com.talnero.minivideo.widget.download;

import android.view.View;

/**
 * The share guide's button when it offers no app of its own: the system's share chooser, then closes.
 */
final class MoreButtonListener implements View.OnClickListener {
    final BaseShareGuideDialog dialog;

    MoreButtonListener(BaseShareGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.statsClick("more");
        dialog.doMoreShare();
        dialog.dismissAllowingStateLoss();
    }
}
