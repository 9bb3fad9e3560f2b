/*
 * An image view for icon tabs whose drawable shows the second bitmap while selected and the first
 * bitmap otherwise.
 */
package com.talnero.widget.slide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.StateSet;
import android.widget.ImageView;

class SelectableBitmapView extends ImageView {

    public SelectableBitmapView(Context context, Bitmap[] icons) {
        super(context);
        OwnerStateListDrawable stateListDrawable = new OwnerStateListDrawable(this);
        // StateListDrawable uses the first state that matches, so the selected entry must come
        // before the wildcard, which matches every state. The array needs at least two bitmaps.
        stateListDrawable.addState(
                new int[]{android.R.attr.state_selected},
                new BitmapDrawable(context.getResources(), icons[1]));
        stateListDrawable.addState(StateSet.WILD_CARD,
                new BitmapDrawable(getResources(), icons[0]));
        setImageDrawable(stateListDrawable);
    }
}
