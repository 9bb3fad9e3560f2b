package com.lenovo.anyshare.widget.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Space between the items of a list or grid: a gap between neighbours, optional space before the
 * first item and after the last one, side margins for a list, and outer edges for a grid. Items
 * before the start position (headers) get none.
 */
public class CommonDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Builder b;

    private CommonDividerItemDecoration(Builder builder) {
        this.b = builder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position < b.startPosition) {
            return;
        }
        int index = position - b.startPosition;
        int count = state.getItemCount() - b.startPosition;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount()
                : manager instanceof StaggeredGridLayoutManager ? ((StaggeredGridLayoutManager) manager).getSpanCount() : 1;
        if (spanCount > 1) {
            gridOffsets(outRect, view, index, count, spanCount);
            return;
        }
        boolean vertical = b.vertical != null ? b.vertical
                : !(manager instanceof LinearLayoutManager) || ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
        int before = index == 0 ? (b.showStart ? b.startEdge : 0) : (vertical ? b.vSpace : b.hSpace);
        int after = index == count - 1 && b.showEnd ? b.endEdge : 0;
        if (vertical) {
            outRect.set(b.leftSpace, before + b.paddingTop, b.rightSpace, after + b.paddingBottom);
        } else {
            outRect.set(before, b.topBottomSpace, after, b.topBottomSpace);
        }
    }

    /** Columns share the gaps so that every column keeps the same width. */
    private void gridOffsets(Rect outRect, View view, int index, int count, int spanCount) {
        SpanInfo params = new SpanInfo(view);
        int column = params.spanIndex >= 0 ? params.spanIndex : index % spanCount;
        int gap = b.hSpace;
        if (b.includeEdge) {
            outRect.left = gap - column * gap / spanCount;
            outRect.right = (column + 1) * gap / spanCount;
        } else {
            outRect.left = column * gap / spanCount;
            outRect.right = gap - (column + 1) * gap / spanCount;
        }
        boolean firstRow = index < spanCount;
        boolean lastRow = index >= count - (count % spanCount == 0 ? spanCount : count % spanCount);
        outRect.top = firstRow ? (b.showStart ? b.startEdge : 0) : b.vSpace;
        outRect.bottom = lastRow && b.showEnd ? b.endEdge : 0;
    }

    private static final class SpanInfo {
        final int spanIndex;

        SpanInfo(View view) {
            Object lp = view.getLayoutParams();
            if (lp instanceof GridLayoutManager.LayoutParams) {
                spanIndex = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
            } else if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                spanIndex = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
            } else {
                spanIndex = -1;
            }
        }
    }

    /** The sizes are in pixels. By default items are 0 apart and no edge space is shown. */
    public static class Builder {
        int hSpace;
        int vSpace;
        int startEdge;
        int endEdge;
        boolean showStart;
        boolean showEnd;
        int leftSpace;
        int rightSpace;
        int topBottomSpace;
        int paddingTop;
        int paddingBottom;
        int startPosition;
        boolean includeEdge;
        Boolean vertical;

        /** The gap between items, and the space before the first and after the last one. */
        public Builder setSpacing(int spacing) {
            hSpace = vSpace = spacing;
            startEdge = endEdge = spacing;
            return this;
        }

        public Builder setDividerHeight(int size) {
            hSpace = vSpace = size;
            startEdge = endEdge = size;
            return this;
        }

        public Builder setDividerSize(int size) {
            hSpace = vSpace = size;
            return this;
        }

        /** The gap between items side by side. */
        public Builder width(int width) {
            hSpace = width;
            startEdge = endEdge = width;
            return this;
        }

        /** The gap between items one above the other. */
        public Builder height(int height) {
            vSpace = height;
            return this;
        }

        public Builder setVerticalSpace(int space) {
            vSpace = space;
            return this;
        }

        public Builder setHeaderSpacing(int spacing) {
            startEdge = spacing;
            return this;
        }

        public Builder setFooterSpacing(int spacing) {
            endEdge = spacing;
            return this;
        }

        public Builder setEdgeSize(int size) {
            startEdge = endEdge = size;
            return this;
        }

        public Builder setShowHeaderDivider(boolean show) {
            showStart = show;
            return this;
        }

        public Builder setShowTopDivider(boolean show) {
            showStart = show;
            return this;
        }

        public Builder setShowStartDivider(boolean show) {
            showStart = show;
            return this;
        }

        public Builder frontSpace(boolean show) {
            showStart = show;
            return this;
        }

        public Builder setIncludeTopEdge(boolean include) {
            showStart = include;
            return this;
        }

        public Builder setShowFooterDivider(boolean show) {
            showEnd = show;
            return this;
        }

        public Builder setShowBottomDivider(boolean show) {
            showEnd = show;
            return this;
        }

        public Builder setShowEndDivider(boolean show) {
            showEnd = show;
            return this;
        }

        public Builder setShowLastDivider(boolean show) {
            showEnd = show;
            return this;
        }

        public Builder endSpace(boolean show) {
            showEnd = show;
            return this;
        }

        public Builder setIncludeBottomEdge(boolean include) {
            showEnd = include;
            return this;
        }

        /** Space before the first and after the last item, or none. */
        public Builder setDrawEdge(boolean draw) {
            showStart = showEnd = draw;
            return this;
        }

        /** Lays the spaces out for a vertical list whatever the layout manager says. */
        public Builder setVertical(boolean vertical) {
            this.vertical = vertical;
            return this;
        }

        /** The margin left of each item of a list. */
        public Builder setLeftSpace(int space) {
            leftSpace = space;
            return this;
        }

        /** The space above and below each item of a horizontal list. */
        public Builder setPaddingTopBottom(int space) {
            topBottomSpace = space;
            return this;
        }

        /** The space above each item of a vertical list, beside the gap between items. */
        public Builder setPaddingTop(int space) {
            paddingTop = space;
            return this;
        }

        /** The space below each item of a vertical list, beside the gap between items. */
        public Builder setPaddingBottom(int space) {
            paddingBottom = space;
            return this;
        }

        /** The margin right of each item of a list. */
        public Builder setRightSpace(int space) {
            rightSpace = space;
            return this;
        }

        /** The gap between columns of a grid (shared with {@link #setSpaceRight}). */
        public Builder setSpaceLeft(int space) {
            hSpace = space;
            return this;
        }

        public Builder setSpaceRight(int space) {
            hSpace = space;
            return this;
        }

        /** The gap between rows of a grid, and its top and bottom edges when shown. */
        public Builder setSpaceTop(int space) {
            vSpace = space;
            startEdge = space;
            return this;
        }

        public Builder setSpaceBottom(int space) {
            endEdge = space;
            return this;
        }

        /** Whether a grid has the column gap at its left and right edges too. */
        public Builder setIncludeEdge(boolean include) {
            includeEdge = include;
            return this;
        }

        /** Items before this adapter position get no space. */
        public Builder setStartPosition(int position) {
            startPosition = position;
            return this;
        }

        public CommonDividerItemDecoration build() {
            return new CommonDividerItemDecoration(this);
        }
    }
}
