package com.talnero;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Common set-up of a plain list: no over-scroll glow at its ends.
 */
public class RecyclerViewHelper {
    public static void setup(RecyclerView recyclerView) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
