package com.talnero.minivideo.widget.download;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

/**
 * Keeps a full-screen dialog full screen: once shown, its window takes the host activity's system
 * bar flags and then gets back the input focus that was held off while it showed.
 */
final class FullScreenShowListener implements DialogInterface.OnShowListener {
    private final BaseDownloadDialog dialog;

    FullScreenShowListener(BaseDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (!dialog.checkDialogAndWindow()) {
            return;
        }
        Window window = dialog.getDialog().getWindow();
        Activity activity = dialog.getActivity();
        if (activity != null) {
            window.getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
