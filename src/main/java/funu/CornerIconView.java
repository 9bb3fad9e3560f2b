/*
 * Ad icon layout that pins its icon to the top-left corner, inset 12 dp from the top and left
 * edges.
 */
package funu;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class CornerIconView extends AdIconLayout {

    public CornerIconView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);

        if (iconView != null) {
            // The cast assumes the icon's parent is a FrameLayout; any other layout params type
            // throws ClassCastException here.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) iconView.getLayoutParams();
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.setMargins(DensityUtils.dpToPx(12.0f), DensityUtils.dpToPx(12.0f), 0, 0);
            iconView.setLayoutParams(lp);
        }

        updateLayout(false);
    }
}
