/*
 * An ImageView that, while it is being constructed, shows the drawable chosen by getDownloadResId.
 * By default that drawable follows the style picked in VideoOperatesViewHelper.
 */
package com.talnero.listplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DownloadImageView extends ImageView {

    public DownloadImageView(Context context) {
        this(context, null);
    }

    public DownloadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyDownloadImageResource();
    }

    private void applyDownloadImageResource() {
        setImageResource(getDownloadResId());
    }

    /**
     * This is called from the constructor, so an override runs before the subclass's own fields
     * are initialised and must not depend on them.
     */
    protected int getDownloadResId() {
        return VideoOperatesViewHelper.getDefaultResId();
    }
}
