package funu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * An overlay over an ad whose button click goes to the click listener.
 */
public class AdOverlayView extends FrameLayout {

    public interface ClickListener {
        void onClick();
    }

    ClickListener clickListener;

    public AdOverlayView(Context context) {
        super(context);
    }

    public void setButton(View button, ClickListener clickListener) {
        this.clickListener = clickListener;
        button.setOnClickListener(new ButtonClickListener2(this));
    }
}
