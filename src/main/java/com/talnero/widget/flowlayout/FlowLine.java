package com.talnero.widget.flowlayout;

import android.view.View;

import java.util.List;

/** One line of a flow layout: the views that fit in its width, laid out side by side. */
public interface FlowLine {
    boolean canAddView(View child);

    void addView(View child);

    int getLineHeight();

    boolean removeView(View child);

    void layout(int t, int l, boolean isLastLine, int rtl);

    List<View> getViews();
}
