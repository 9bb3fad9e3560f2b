package funu;

import android.content.Context;
import android.view.View;

/**
 * Binds an ad view's clicks: a click on the view shows its ad content, told to the visibility
 * listener.
 */
public class AdViewHelper {

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    final Context context;
    VisibilityListener visibilityListener;
    /** The ad that the view shows. */
    com.talnero.ads.base.i ad;

    public AdViewHelper(View view, Context context) {
        this.context = context;
        view.setOnClickListener(new ClickForwarder2(this));
    }

    /** The view shows the ad; once it is on screen (shown), the listener hears it. */
    public void bindAd(com.talnero.ads.base.i ad, boolean shown) {
        this.ad = ad;
        if (shown && visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }
}
