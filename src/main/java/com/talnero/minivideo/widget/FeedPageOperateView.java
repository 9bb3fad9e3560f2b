/*
 * A vertical icon-over-label button. The three-argument constructor reads an optional image
 * resource and an optional text resource from the view's styled attributes. It then inflates a
 * layout into itself and applies whichever of the two was given. setImage and setText change them
 * later.
 */
package com.talnero.minivideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import video.watchit.R;

public class FeedPageOperateView extends LinearLayout {
    private ImageView imageView;
    private TextView textView;

    public FeedPageOperateView(Context context) {
        this(context, null);
    }

    private void initViews(Context context, int imageResId, int textResId) {
        View inflate = View.inflate(context, R.layout.j8, this);
        this.imageView = (ImageView) inflate.findViewById(R.id.a21);
        this.textView = (TextView) inflate.findViewById(R.id.a2f);
        // -1 marks an attribute that was not set, so whatever image or text the inflated layout
        // defines is kept.
        if (imageResId != -1) {
            this.imageView.setImageResource(imageResId);
        }
        if (textResId != -1) {
            this.textView.setText(textResId);
        }
    }

    public void setImage(int resId) {
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    @Override // android.view.View
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    /**
     * Does nothing if the text view was not found in the inflated layout.
     */
    public void setText(String text) {
        TextView textView = this.textView;
        if (textView != null) {
            textView.setText(text);
        }
    }

    public FeedPageOperateView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public FeedPageOperateView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOrientation(VERTICAL);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.FeedPageOperateView);
        int imageResId = -1;
        int textResId;
        if (obtainStyledAttributes != null) {
            // Index 0 is the image resource and index 1 the text resource within the
            // FeedPageOperateView styleable array.
            imageResId = obtainStyledAttributes.getResourceId(0, -1);
            textResId = obtainStyledAttributes.getResourceId(1, -1);
        } else {
            textResId = -1;
        }
        obtainStyledAttributes.recycle();
        initViews(context, imageResId, textResId);
    }
}
