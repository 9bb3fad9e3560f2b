package com.talnero.hybrid.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short tip over the bottom of a page: its message shows for a few seconds, or until a touch
 * outside it.
 */
public class TipPopup {
    private static final long SHOW_MILLIS = 3000;
    private final View anchor;
    private final TextView messageView;
    private final PopupWindow popup;

    public TipPopup(Activity activity, View anchor) {
        this.anchor = anchor;
        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        popup = new PopupWindow(messageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(0xCC333333));
        popup.setOutsideTouchable(true);
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    public void show() {
        popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, anchor.getHeight() / 8);
        anchor.postDelayed(popup::dismiss, SHOW_MILLIS);
    }
}
