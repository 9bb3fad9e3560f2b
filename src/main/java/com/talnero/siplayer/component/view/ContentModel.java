package com.talnero.siplayer.component.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.List;

/**
 * A see-through text layer over the player, drawn on its own surface: the lines it is given (the
 * comments that run over the video) stand centred at its bottom, one a line; an empty list clears
 * it.
 */
public class ContentModel extends TextureView {
    final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    List currentItems;

    public ContentModel(Context context) {
        this(context, null);
    }

    public ContentModel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Draws the lines, on the view's thread. */
    public void setItems(List items) {
        post(new TextureDrawRunnable(this, items));
    }

    String buildText(List items) {
        return TextUtils.join("\n", items);
    }
}
