/*
 * Lets a dialog draw its own status bar when the hosting context implements StatusBarListener.
 * onAttach keeps that context as the listener, and updateStatusBar then makes the bar transparent
 * with the flags the listener's light or dark choice calls for. In every other case it falls back
 * to the parent's handling.
 */
package com.talnero.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Window;

import com.talnero.base.util.StatusBarListener;
import com.talnero.widget.dialog.base.BaseActionDialogFragment;

public class BaseStatusBarDialogFragment extends BaseActionDialogFragment {
    private StatusBarListener statusBarListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        if (context instanceof StatusBarListener) {
            this.statusBarListener = (StatusBarListener) context;
        }
    }

    @Override
    protected void updateStatusBar(Dialog dialog) {
        int i;
        // Falls back to the parent for a missing dialog, an API level below 21, or a host that is
        // no listener.
        if (dialog == null || Build.VERSION.SDK_INT < 21 || this.statusBarListener == null) {
            super.updateStatusBar(dialog);
            return;
        }
        Window window = dialog.getWindow();
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(Integer.MIN_VALUE);
        // The second set of flags is used only for a light bar on API 23 or newer; every other
        // case takes the first.
        if (!this.statusBarListener.isLightStatusBar() || Build.VERSION.SDK_INT < 23) {
            i = 1280;
        } else {
            i = 9472;
        }
        window.addFlags(Integer.MIN_VALUE);
        // Color 0 is fully transparent, so the dialog's content shows through the bar.
        window.setStatusBarColor(0);
        dialog.getWindow().getDecorView().setSystemUiVisibility(i);
    }
}
