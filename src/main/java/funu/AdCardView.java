package funu;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The card of a native ad of the app's own network; its button's clicks are reported in its
 * context.
 */
class AdCardView extends FrameLayout {
    final Context context;

    AdCardView(Context context) {
        super(context);
        this.context = context;
    }
}
