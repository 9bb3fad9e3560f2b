/*
 * Adds spacing around RecyclerView items from mFromIndex onward. Grid and staggered layouts split
 * the horizontal space between columns so neighbouring items are a full space apart. They add
 * bottom spacing, which mSpaceInner can drop for items it takes as the last row. Linear layouts
 * add space only after each item except the last, on the right or the bottom depending on
 * orientation.
 */
package com.lenovo.anyshare.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mHorizontalSpace;
    private int mVerticalSpace;
    private int mFromIndex;
    private boolean mSpaceInner;

    public SpaceItemDecoration(int space) {
        this(space, space);
    }

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this(horizontalSpace, verticalSpace, 0);
    }

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, int fromIndex) {
        this(horizontalSpace, verticalSpace, fromIndex, false);
    }

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, boolean spaceInner) {
        this(horizontalSpace, verticalSpace, 0, spaceInner);
    }

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, int fromIndex, boolean spaceInner) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mFromIndex = fromIndex;
        mSpaceInner = spaceInner;
    }

    /**
     * Any other layout manager counts as a single span.
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childPos = parent.getChildAdapterPosition(view);
        // Items before mFromIndex get no offsets from this decoration.
        if (childPos < mFromIndex) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {

            int childSpan = 0;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof GridLayoutManager.LayoutParams) {
                childSpan = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            } else if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                childSpan = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            }

            int spanCount = getSpanCount(parent);
            // The span index is already below spanCount, so the modulo only guards against an
            // out-of-range index.
            int column = childSpan % spanCount;
            outRect.left = column * mHorizontalSpace / spanCount;
            // With space 30 and 3 spans: column 0 gets left 0 and right 20, column 1 gets 10 and
            // 10, column 2 gets 20 and 0, so each gap between neighbours sums to 30. Integer
            // division can shift a pixel.
            outRect.right = mHorizontalSpace - (column + 1) * mHorizontalSpace / spanCount;

            if (mSpaceInner) {
                int itemCount = state.getItemCount();

                // With 9 items and 3 spans, this gives 6, then 5, so positions 6, 7 and 8 in
                // columns 0 to 2 get no bottom space. With 10 items, it gives 9, then 8, so only
                // position 9 in column 0 matches.
                int lastLine = (itemCount % spanCount == 0) ? (itemCount - spanCount) : (itemCount - (itemCount % spanCount));
                lastLine = lastLine - 1;
                if (childPos == (lastLine + column + 1)) {
                    outRect.bottom = 0;
                } else {
                    outRect.bottom = mVerticalSpace;
                }
            } else {
                outRect.bottom = mVerticalSpace;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.bottom = 0;
                outRect.top = 0;
                outRect.left = 0;
                // The comparison uses the layout manager's item count; only the final item drops
                // its trailing space.
                if ((childPos) == layoutManager.getItemCount() - 1) {
                    outRect.right = 0;
                } else {
                    outRect.right = mHorizontalSpace;
                }
            } else {
                outRect.right = 0;
                outRect.top = 0;
                outRect.left = 0;
                if ((childPos) == layoutManager.getItemCount() - 1) {
                    outRect.bottom = 0;
                } else {
                    outRect.bottom = mVerticalSpace;
                }
            }
        }
    }
}
