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

    public AdViewHelper(View view, Context context) {
        this.context = context;
        view.setOnClickListener(new ClickForwarder2(this));
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }
}
