package com.talnero.minivideo.widget.download;

import android.graphics.drawable.Drawable;
import android.view.View;

import funu.ClickAction;

import kotlin.Unit;

/**
 * One of the share guide's smaller app buttons (text and icon as bound): picks its app, records
 * the click and sends the video there; the guide stays open for another app.
 */
final class PositionClickListener implements View.OnClickListener {
    final BaseShareGuideDialog dialog;
    final String text;
    final Drawable drawable;
    final String type;
    final ClickAction<Unit> action;

    PositionClickListener(BaseShareGuideDialog dialog, String text, Drawable drawable, String type,
                          ClickAction<Unit> action) {
        this.dialog = dialog;
        this.text = text;
        this.drawable = drawable;
        this.type = type;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        dialog.setMSelectShareType(type);
        dialog.statsClick(type);
        if (action != null) {
            action.invoke();
        }
    }
}
