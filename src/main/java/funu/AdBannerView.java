package funu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A banner ad view that can click its ad by itself after a delay, once, while it is still shown.
 */
public class AdBannerView extends FrameLayout {
    View clickView;
    Runnable pendingClick;

    public AdBannerView(Context context) {
        super(context);
    }

    public void setClickView(View clickView) {
        this.clickView = clickView;
    }

    /**
     * Clicks the ad view after delayMillis; a later call replaces the pending click.
     */
    public void performClickDelayed(long delayMillis) {
        if (clickView == null) {
            return;
        }
        pendingClick = new PerformClickRunnable(this);
        postDelayed(pendingClick, delayMillis);
    }
}
