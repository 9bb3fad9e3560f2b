package com.talnero.minivideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The float card of an own network's ad over the detail page's video; its close button goes to
 * the card's listener.
 */
public class DetailHonorCardView extends FrameLayout {
    /** Hears of the card's close button. */
    public interface CardListener {
        void onCloseClick();
    }

    CardListener cardListener;

    public DetailHonorCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
