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

    /**
     * -1 means the attribute was absent, which keeps the layout's default image or text.
     */
    private void initViews(Context context, int i, int i2) {
        View inflate = View.inflate(context, R.layout.j8, this);
        this.imageView = (ImageView) inflate.findViewById(R.id.a21);
        this.textView = (TextView) inflate.findViewById(R.id.a2f);
        if (i != -1) {
            this.imageView.setImageResource(i);
        }
        if (i2 != -1) {
            this.textView.setText(i2);
        }
    }

    public void setImage(int i) {
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setImageResource(i);
        }
    }

    @Override // android.view.View
    public void setSelected(boolean z) {
        super.setSelected(z);
    }

    public void setText(String str) {
        TextView textView = this.textView;
        if (textView != null) {
            textView.setText(str);
        }
    }

    public FeedPageOperateView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public FeedPageOperateView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setOrientation(VERTICAL);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.FeedPageOperateView);
        int imageResId = -1;
        int textResId;
        // Indices 0 and 1 follow the attribute order of the FeedPageOperateView styleable.
        if (obtainStyledAttributes != null) {
            imageResId = obtainStyledAttributes.getResourceId(0, -1);
            textResId = obtainStyledAttributes.getResourceId(1, -1);
        } else {
            textResId = -1;
        }
        obtainStyledAttributes.recycle();
        initViews(context, imageResId, textResId);
    }
}
