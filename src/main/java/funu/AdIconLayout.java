package funu;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import video.watchit.R;

/**
 * A layout that shows the ad mark (the ad watermark of the banner holders) over an ad; subclasses
 * place the icon in initView.
 */
public class AdIconLayout extends FrameLayout {
    protected ImageView iconView;

    public AdIconLayout(Context context) {
        super(context);
        initView(context);
    }

    protected void initView(Context context) {
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.ek);
        addView(iconView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Lays the icon out again after its place changed; with remeasure the icon is measured anew
     * too.
     */
    protected void updateLayout(boolean remeasure) {
        if (remeasure && iconView != null) {
            iconView.forceLayout();
        }
        requestLayout();
    }
}
