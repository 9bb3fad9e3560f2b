package funu;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An ad's close button: an icon in a frame, the system's close icon unless a subclass sets its
 * own, centred in the frame or at its top end.
 */
public class BaseCloseView extends FrameLayout {
    protected ImageView imageView;

    public BaseCloseView(Context context) {
        super(context);
        setupViews(context);
    }

    /** Adds the icon, centred, with the default close icon. */
    protected void setupViews(Context context) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        imageView = new ImageView(context);
        imageView.setLayoutParams(lp);
        setUseDefaultIcon(true);
        addView(imageView);
    }

    public void setUseDefaultIcon(boolean useDefaultIcon) {
        imageView.setImageResource(useDefaultIcon ? android.R.drawable.ic_menu_close_clear_cancel : 0);
    }

    public void setCenterInParent(boolean center) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        lp.gravity = center ? Gravity.CENTER : Gravity.TOP | Gravity.END;
        imageView.setLayoutParams(lp);
    }
}
