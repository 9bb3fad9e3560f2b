package com.talnero.post.detail.widget;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a {@link NineGridView}, by address, and what a tap on one does: the post
 * lists override {@link #onImageItemClick} to open the picture preview.
 */
public class NineGridViewAdapter {
    private final Context context;
    private final List<String> imageList;

    public NineGridViewAdapter(Context context, List<String> imageList) {
        this.context = context;
        this.imageList = imageList == null ? new ArrayList<>() : imageList;
    }

    public Context getContext() {
        return context;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /** A tap on the picture at index; the grid itself opens nothing. */
    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<String> imageList) {
    }
}
