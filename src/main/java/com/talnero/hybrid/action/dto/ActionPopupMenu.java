package com.talnero.hybrid.action.dto;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The hybrid page's popup menu of actions: while it shows, the page behind it is dimmed, and its
 * dismissal (PopupDismissListener) makes the page opaque again.
 */
class ActionPopupMenu {
    /** Sets the alpha of the activity's window: 1.0f is fully opaque. */
    void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
