package funu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.talnero.ads.utils.ImageLoader;

/**
 * The media view of a video ad: its close button goes to the controller, its action button to the
 * action listener.
 */
public class AdVideoMediaView extends FrameLayout {

    public interface Controller {
        void onClosed();
    }

    Controller controller;
    MediaActionListener actionListener;
    boolean coverLoaded;

    public AdVideoMediaView(Context context) {
        super(context);
    }

    public void setController(Controller controller) {
        this.controller = controller;
    }

    public void setActionListener(MediaActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setCloseButton(View closeButton) {
        closeButton.setOnClickListener(new ClickHandler(this));
    }

    /**
     * Fetches the cover image; coverLoaded tells whether it can be shown.
     */
    public void loadCover(String url) {
        ImageLoader.preload(getContext(), url, new CoverLoadListener(this));
    }

    public void setActionButton(View actionButton) {
        actionButton.setOnClickListener(new ButtonClickListener3(this));
    }
}
