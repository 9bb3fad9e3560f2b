package com.talnero.login.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import video.watchit.R;

/**
 * The chooser's first, wide login method item: the round item's icon and title in a bar.
 */
public class RectangleLoginChooseItemView extends CircleLoginChooseItemView {
    public RectangleLoginChooseItemView(Context context) {
        super(context);
        setLayoutId(R.layout.login_choose_rect_item);
    }

    public RectangleLoginChooseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutId(R.layout.login_choose_rect_item);
    }
}
