package com.talnero.post.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.talnero.core.utils.ui.DensityUtils;
import com.talnero.imageloader.ImageLoader;

import java.util.List;

import video.watchit.R;

/**
 * A post's pictures in a grid of square cells: at most nine, three to a row (four pictures stand
 * two by two). A tap on a picture goes to the adapter with its index.
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private final int spacing = DensityUtils.dpToPx(4);
    private NineGridViewAdapter adapter;
    private RequestManager requestManager;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public void setRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public NineGridViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        List<String> images = adapter.getImageList();
        int count = Math.min(images.size(), MAX_COUNT);
        RequestManager manager = requestManager != null ? requestManager : ImageLoader.with(getContext());
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, index, images));
            addView(imageView);
            ImageLoader.loadImage(manager, images.get(i), imageView, R.color.gn);
        }
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        return count == 4 ? 2 : Math.min(count, 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(width);
        int rows = (count + columns() - 1) / columns();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, rows * cell + (rows - 1) * spacing);
    }

    /** Cells keep the size of a three-column row, so one or two pictures don't fill the width. */
    private int cellSize(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - 2 * spacing) / 3;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = (i / columns) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
