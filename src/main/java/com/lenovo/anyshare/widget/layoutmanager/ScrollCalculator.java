/*
 * Computes the scrollbar offset, extent and range that RecyclerView asks a layout manager for,
 * using the first and last laid-out child views. Each method returns 0 when there are no children,
 * no items, or either view is null. With the smooth flag clear, offset and range count whole items
 * and extent counts the items between the two views. With it set, the methods estimate pixels from
 * the average size per item across the laid-out views. Offset and extent take the flag as
 * supportsPredictive, range as smoothScrollbarEnabled.
 */
package com.lenovo.anyshare.widget.layoutmanager;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

class ScrollCalculator {
    static int computeScrollOffset(RecyclerView.State state, OrientationHelper orientation, View firstView, View lastView, RecyclerView.LayoutManager lm, boolean supportsPredictive, boolean reverseLayout) {
        if (lm.getChildCount() != 0 && state.getItemCount() != 0 && firstView != null && lastView != null) {
            // Min and max make the result independent of which of the two views has the lower
            // adapter position.
            int minPosition = Math.min(lm.getPosition(firstView), lm.getPosition(lastView));
            int maxPosition = Math.max(lm.getPosition(firstView), lm.getPosition(lastView));
            int itemsBefore;
            if (reverseLayout) {
                // In reverse layout, items before are counted from the end: with 100 items and
                // maxPosition 90, 100 - 90 - 1 = 9 items lie before the visible block.
                itemsBefore = Math.max(0, state.getItemCount() - maxPosition - 1);
            } else {
                itemsBefore = Math.max(0, minPosition);
            }

            if (supportsPredictive) {
                int laidOutArea = Math.abs(orientation.getDecoratedEnd(lastView) - orientation.getDecoratedStart(firstView));
                int itemRange = Math.abs(lm.getPosition(firstView) - lm.getPosition(lastView)) + 1;
                float avgSizePerRow = (float)laidOutArea / (float)itemRange;
                // Example: views 10 to 14 spanning 500px give 100px per item; 10 items before give
                // 1000, plus start padding 0 minus a first-view start of -30 adds 30, for 1030.
                return Math.round((float)itemsBefore * avgSizePerRow + (float)(orientation.getStartAfterPadding() - orientation.getDecoratedStart(firstView)));
            } else {
                return itemsBefore;
            }
        } else {
            return 0;
        }
    }

    static int computeScrollRange(RecyclerView.State state, OrientationHelper orientation, View firstView, View lastView, RecyclerView.LayoutManager lm, boolean smoothScrollbarEnabled) {
        if (lm.getChildCount() != 0 && state.getItemCount() != 0 && firstView != null && lastView != null) {
            if (!smoothScrollbarEnabled) {
                return state.getItemCount();
            } else {
                // Unlike the offset, the laid-out area is not wrapped in abs here, so it assumes
                // lastView ends after firstView starts.
                int laidOutArea = orientation.getDecoratedEnd(lastView) - orientation.getDecoratedStart(firstView);
                int firstVisibleChild = Math.abs(lm.getPosition(firstView) - lm.getPosition(lastView)) + 1;
                float avgSizePerRow = (float)laidOutArea / (float)firstVisibleChild;
                // Example: 5 views over 500px is 100px per item; with 40 items the range is 4000,
                // and the cast truncates any fraction.
                return (int)((float)state.getItemCount() * avgSizePerRow);
            }
        } else {
            return 0;
        }
    }

    static int computeScrollExtent(RecyclerView.State state, OrientationHelper orientation, View firstView, View lastView, RecyclerView.LayoutManager lm, boolean supportsPredictive) {
        if (lm.getChildCount() != 0 && state.getItemCount() != 0 && firstView != null && lastView != null) {
            if (!supportsPredictive) {
                // Without the smooth flag the extent is the count of items between the two views
                // inclusive, so positions 3 and 7 give 5.
                return Math.abs(lm.getPosition(firstView) - lm.getPosition(lastView)) + 1;
            } else {
                int laidOutArea = orientation.getDecoratedEnd(lastView) - orientation.getDecoratedStart(firstView);
                // Clamped to the total space, so the extent never exceeds the visible area even
                // when the views overhang both edges.
                return Math.min(orientation.getTotalSpace(), laidOutArea);
            }
        } else {
            return 0;
        }
    }
}
