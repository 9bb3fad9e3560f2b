/*
 * Common view contract for NaviIconTab and NaviActivityTab, exposing each tab's title, icon views,
 * divider and tag regardless of its concrete type.
 */
package com.renvelix.main.navi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface NaviTab {
    void setUnselectedIconRes(int iconResId);

    void setDividerVisible(boolean visible);

    View getDivider();

    ImageView getSelectIconMask();

    ImageView getSelectIconView();

    TextView getTitleView();

    ImageView getUnSelectIconView();

    Object getViewTag();
}
