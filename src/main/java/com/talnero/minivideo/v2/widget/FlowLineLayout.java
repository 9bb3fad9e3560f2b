/*
 * Holds the views of one row of a flow layout and places them left to right. A caller asks
 * canAddView first. It accepts any view into an empty row, and otherwise only a view that fits
 * into the remaining width minus one spacing. The caller then calls addView, which grows the
 * running usedWidth and lineHeight. layout re-measures each view with an exact width, optionally
 * widened by an even share of the free width, and positions the views from the given left edge
 * with spacing between them.
 */
package com.talnero.minivideo.v2.widget;

import android.view.View;
import android.widget.ImageView;

import com.talnero.widget.flowlayout.FlowLine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FlowLineLayout implements FlowLine {

    private boolean stretch;
    /**
     * Tallest measured child height in the row, returned by getLineHeight.
     */
    public int lineHeight;
    private List<View> views;
    private int maxWidth;
    private float spacing;
    /**
     * Sum of child widths plus one spacing per child after the first, truncated to int at each
     * step. It is capped at maxWidth when the first child alone is wider.
     */
    private int usedWidth;

    public FlowLineLayout(int maxWidth, float spacing, boolean stretch) {
        this.views = new ArrayList();
        this.stretch = true;
        this.maxWidth = maxWidth;
        this.spacing = spacing;
        this.stretch = stretch;
    }

    @Override
    public boolean canAddView(View child) {
        int count = this.views.size();
        boolean result = true;
        // An empty row always accepts, so a child wider than maxWidth still gets a row of its own
        // rather than never being placed.
        if (count == 0) {
            return result;
        } else {
            int childWidth = child.getMeasuredWidth();
            // For maxWidth 300, usedWidth 200 and spacing 8, a child fits only if its width is at
            // most 92.
            result = (float) childWidth <= (float) (this.maxWidth - this.usedWidth) - this.spacing;
            return result;
        }
    }

    @Override
    public void addView(View child) {
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();
        if (this.views.size() == 0) {
            // An over-wide first child is recorded as exactly maxWidth, so the free width seen by
            // layout is zero rather than negative.
            if (childWidth > this.maxWidth) {
                this.usedWidth = this.maxWidth;
                this.lineHeight = childHeight;
            } else {
                this.usedWidth = childWidth;
                this.lineHeight = childHeight;
            }
        } else {
            // Each later child adds its width plus one spacing. The float sum is truncated, so
            // with usedWidth 100, a child of width 50 and spacing 7.5, the result is 157, not
            // 157.5.
            this.usedWidth = (int) ((float) this.usedWidth + ((float) childWidth + this.spacing));
            this.lineHeight = Math.max(this.lineHeight, childHeight);
        }

        this.views.add(child);
    }

    @Override
    public int getLineHeight() {
        return this.lineHeight;
    }

    @Override
    public boolean removeView(View child) {
        int childWidth = child.getMeasuredWidth();
        if (this.views.size() == 0) {
            return false;
        } else if (!this.views.contains(child)) {
            return false;
        } else {
            // Subtracts width plus spacing, mirroring addView for later children; lineHeight is
            // not recomputed after a removal.
            this.usedWidth = (int) ((float) this.usedWidth - ((float) childWidth + this.spacing));
            this.views.remove(child);
            return true;
        }
    }

    @Override
    public void layout(int t, int l, boolean isLastLine, int rtl) {
        this.layoutLine(t, l, isLastLine);
    }

    private void layoutLine(int t, int l, boolean isLastLine) {
        int left = l;
        int increase = 0;
        if (this.stretch) {
            int freeWidth = this.maxWidth - this.usedWidth;
            // Free width is split evenly by integer division. With maxWidth 300, usedWidth 250 and
            // three views, each view gets 16 extra pixels and the remaining 2 go unused.
            increase = freeWidth / this.views.size();
            // 最后一行剩余宽度超过三分之一时不拉伸
            if (freeWidth > (this.maxWidth  / 3) && isLastLine) {
                increase = 0;
            }
        }
        // 两个视图且第二个是图片时，限制第一个视图的宽度，为图片留出位置
        if (views.size() == 2 && views.get(1) instanceof ImageView) {
            for (int j = 0; j < 2; j++) {
                View child = this.views.get(j);
                int childWidth = child.getMeasuredWidth();
                if (j == 0) {
                    int childWidth2 = this.views.get(1).getMeasuredWidth();
                    // With maxWidth 300, an image 60 wide and spacing 8, the first view is capped
                    // at 232 so the image still fits after it on the row.
                    childWidth = Math.min((int) (maxWidth - childWidth2 - spacing), childWidth);
                }
                int childHeight = child.getMeasuredHeight();
                // Re-measuring with EXACTLY forces the widened width. The width read back after
                // measure then sets both the right edge and the next left edge.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(childWidth + increase, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY);
                child.measure(widthSpec, heightSpec);
                childWidth = child.getMeasuredWidth();
                child.layout(left, t, childWidth + left, childHeight + t);
                left = (int) ((float) left + ((float) childWidth + this.spacing));
            }
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                View child = (View)iterator.next();
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int widthSpec = View.MeasureSpec.makeMeasureSpec(childWidth + increase, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY);
                child.measure(widthSpec, heightSpec);
                childWidth = child.getMeasuredWidth();
                child.layout(left, t, childWidth + left, childHeight + t);
                // Advances by the child's width plus spacing, truncated to int. The last child
                // also adds trailing spacing, but no view is placed after it.
                left = (int)((float)left + ((float)childWidth + this.spacing));
            }
        }
    }

    @Override
    public List<View> getViews() {
        return this.views;
    }

}
