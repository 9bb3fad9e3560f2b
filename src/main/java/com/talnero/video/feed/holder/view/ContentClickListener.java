/*
 * Forwards a tap anywhere on the bottom layout to its ItemActionListener as a content click. Fast
 * repeated taps are dropped, and so are taps while no listener is bound.
 */
package com.talnero.video.feed.holder.view;

import android.view.View;

import com.talnero.core.utils.ui.ClickUtils;

class ContentClickListener implements View.OnClickListener {
    final VideoPosterBottomLayout layout;

    ContentClickListener(VideoPosterBottomLayout videoPosterBottomLayout) {
        layout = videoPosterBottomLayout;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isFastDoubleClick(v) && layout.actionListener != null) {
            layout.actionListener.clickContent(layout.item);
        }
    }
}
