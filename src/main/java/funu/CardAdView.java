package funu;

import android.content.Context;

/**
 * An ad's card: its action button's press is reported through CardButtonCallback in the card's
 * context.
 */
public class CardAdView {
    final Context context;

    public CardAdView(Context context) {
        this.context = context;
    }
}
