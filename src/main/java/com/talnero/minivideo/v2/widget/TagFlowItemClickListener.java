/*
 * Handles a click on one tag at a fixed position: the layout's handleTagClick runs first, then the
 * optional item click listener receives the tag view, position and layout.
 */
package com.talnero.minivideo.v2.widget;

import android.view.View;

import com.talnero.widget.flowlayout.TagView;

class TagFlowItemClickListener implements View.OnClickListener {

    final TagView tagView;

    final int position;

    final TagFlowLayout layout;

    TagFlowItemClickListener(TagFlowLayout layout, TagView tagView, int position) {
        this.layout = layout;
        this.tagView = tagView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.layout.handleTagClick(this.tagView, this.position);
        // The listener field is read at click time, so a listener set after this object was
        // created is still called.
        if (this.layout.onItemClickListener != null) {
            this.layout.onItemClickListener.onItemClick(this.tagView, this.position, this.layout);
        }

    }
}
