/*
 * Swaps the close button's default icon for a custom drawable pinned to the top-right corner
 * instead of centered in the parent.
 */
package funu;

import android.content.Context;
import android.widget.FrameLayout;

import com.talnero.core.utils.ui.DensityUtils;

import video.watchit.R;

public class AdCloseView extends BaseCloseView {
    public AdCloseView(Context context) {
        super(context);
    }

    @Override
    protected void setupViews(Context context) {
        super.setupViews(context);
        setUseDefaultIcon(false);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.fj));
        // The cast needs the image view's layout params to be FrameLayout.LayoutParams, or a
        // ClassCastException is thrown.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // Top and right margins only, each DensityUtils.dpToPx(6.5f).
        lp.setMargins(0, DensityUtils.dpToPx(6.5f), DensityUtils.dpToPx(6.5f), 0);
        imageView.setLayoutParams(lp);
        setCenterInParent(false);
    }
}
