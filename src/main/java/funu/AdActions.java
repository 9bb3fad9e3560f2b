package funu;

import android.content.Context;
import android.view.View;

import com.talnero.ads.utils.ImageLoader;

/**
 * The action part of an ad card: its button goes to the action callback, and the part shows
 * only once the ad's image has loaded, while the part is enabled.
 */
public class AdActions {

    public interface ActionCallback {
        void onAction();
    }

    final View view;
    boolean enabled = true;
    ActionCallback actionCallback;

    public AdActions(View view, View actionButton) {
        this.view = view;
        actionButton.setOnClickListener(new ButtonClickListener(this));
    }

    public Context getContext() {
        return view.getContext();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void showWhenLoaded(Context context, String imageUrl) {
        ImageLoader.preload(context, imageUrl, new VisibilityCallback(this));
    }
}
