package com.talnero.minivideo.v2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talnero.entity.item.Tag;
import com.talnero.widget.flowlayout.FlowLayout;
import com.talnero.widget.flowlayout.TagAdapter;

/**
 * The tags under the detail page's video, in lines: one view a tag from its adapter, each tap and
 * each first showing of a tag handed to its listener.
 */
public class TagFlowLayout extends FlowLayout {
    /** A tag was tapped. */
    public interface OnTagClickListener {
        void onTagClick(Tag tag);
    }

    /** A tag came on screen. */
    public interface OnTagShowListener {
        void onTagShow(Tag tag);
    }

    private TagAdapter<Tag> adapter;
    private OnTagClickListener onTagClickListener;
    private OnTagShowListener onTagShowListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<Tag> getAdapter() {
        return adapter;
    }

    /** Shows the adapter's tags in place of the ones shown. */
    public void setAdapter(TagAdapter<Tag> adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final Tag tag = adapter.getItem(i);
            View view = adapter.getView(this, i, tag);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag);
                    }
                }
            });
            addView(view);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /** Sets the listener and tells it of the tags shown now. */
    public void setOnTagShowListener(OnTagShowListener listener) {
        this.onTagShowListener = listener;
        if (listener != null && adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                listener.onTagShow(adapter.getItem(i));
            }
        }
    }
}
