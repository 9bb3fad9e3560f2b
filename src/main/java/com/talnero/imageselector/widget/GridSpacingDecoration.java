/*
 * Sets item offsets for a three-column grid so neighbouring items are separated by the full
 * spacing while the grid's outer edges get none.
 */
package com.talnero.imageselector.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import funu.DensityUtils;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    int spacing = DensityUtils.dpToPx(4f);

    /**
     * Each side of an item gets half the 4dp spacing, so two adjacent items add up to the full
     * spacing.
     */
    int halfSpacing = spacing >> 1;

    final ImageSelectorView owner;

    GridSpacingDecoration(ImageSelectorView master) {
        this.owner = master;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

        int pos = lp.getViewLayoutPosition();

        int count = parent.getAdapter().getItemCount();


        outRect.left = halfSpacing;
        outRect.right = halfSpacing;
        outRect.top = halfSpacing;
        outRect.bottom = halfSpacing;

        //对第一列进行处理
        if (pos % 3 == 0) {
            outRect.left = 0;
        }

        //对最后一列进行处理
        if (pos % 3 == 2) {
            outRect.right = 0;
        }

        //对第一行进行处理
        if (pos <= 2) {
            outRect.top = 0;
        }

        // Items in the last row get no bottom inset. With count 7, remain is 1 and only position 6
        // qualifies; with count 6, remain is 0 and positions 3 to 5 qualify.
        int remain = count % 3;

        //对最后一行的处理
        if (remain == 0 && pos >= count - 3 ) {
            outRect.bottom = 0;
        }else if(pos >= count - remain) {
            outRect.bottom = 0;
        }
    }
}
