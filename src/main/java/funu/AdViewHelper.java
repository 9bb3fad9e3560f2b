package funu;

import android.content.Context;
import android.view.View;

import com.talnero.ads.base.AdObject;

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
    AdObject ad;

    public AdViewHelper(View view, Context context) {
        this.context = context;
        view.setOnClickListener(new ClickForwarder2(this));
    }

    /** The view shows the ad; once it is on screen (shown), the listener hears it. */
    public void bindAd(AdObject ad, boolean shown) {
        this.ad = ad;
        if (shown && visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }
}
