/*
 * Concrete tags view for Tag items. Its constructors pass straight to TagsView, which does all the
 * measuring, layout, drawing and tap handling.
 */
package com.talnero.minivideo.widget.tags;

import android.content.Context;
import android.util.AttributeSet;

import com.talnero.entity.item.Tag;

public class FunuTagsView extends TagsView<Tag> {

    public FunuTagsView(Context context) {
        super(context);
    }

    public FunuTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunuTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
