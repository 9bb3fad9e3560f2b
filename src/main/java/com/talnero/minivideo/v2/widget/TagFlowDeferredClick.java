/*
 * Holds a tag's view, data and position so that the tag click can be dispatched later through
 * TagView's ClickCallback.
 */
package com.talnero.minivideo.v2.widget;

import android.view.View;

import com.talnero.widget.flowlayout.TagView;

class TagFlowDeferredClick implements TagView.ClickCallback {

    final TagFlowLayout layout;

    final int position;

    final View view;

    final Object data;

    TagFlowDeferredClick(TagFlowLayout layout, int position, View view, Object data) {
        this.layout = layout;
        this.position = position;
        this.view = view;
        this.data = data;
    }

    @Override
    public void dispatchClick() {
        // The position is checked against the shown view count at dispatch time, not when this
        // object was built. A tag no longer among the shown views gets no callback.
        if (this.layout.onTagClickListener != null && this.position < this.layout.getShownViewCount()) {
            this.layout.onTagClickListener.onTagClick(this.view, this.data, this.position);
        }
    }
}
